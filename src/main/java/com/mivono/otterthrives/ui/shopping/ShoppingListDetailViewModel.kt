/*
 * Drives the shopping list detail screen. At construction, three coroutines each copy one source
 * (all shopping lists, the active profile or the food unit) into a single state flow. The list
 * shown is the one whose id matches the navigation route, so the route must be in the saved state.
 * Checkbox toggles go to the repository, and failures surface as one-off error events instead of
 * state.
 */
package com.mivono.otterthrives.ui.shopping

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.mivono.otterthrives.data.local.AppPreferences
import com.mivono.otterthrives.data.repository.RdiProfileRepository
import com.mivono.otterthrives.data.repository.ShoppingListRepository
import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.ui.navigation.Route

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ShoppingListDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val shoppingListRepository: ShoppingListRepository,
    private val rdiProfileRepository: RdiProfileRepository,
    private val appPreferences: AppPreferences,
) : ViewModel() {
    /**
     * Decodes the navigation arguments; only its id is read, to pick the list.
     */
    private val route = savedStateHandle.toRoute<Route.ShoppingListDetail>()

    private val _uiState = MutableStateFlow(ShoppingListDetailUiState())
    val uiState: StateFlow<ShoppingListDetailUiState> = _uiState.asStateFlow()

    /**
     * There is no replay, so an error emitted while nothing collects is lost rather than shown
     * later.
     */
    private val _events = MutableSharedFlow<ShoppingListDetailEvent>()
    val events: SharedFlow<ShoppingListDetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            shoppingListRepository.observeAll().collect { lists ->
                _uiState.update {
                    // If no list has the route id, list becomes null and loading still ends, so a
                    // deleted list shows as missing rather than loading.
                    it.copy(
                        list = lists.find { list -> list.id == route.id },
                        isLoading = false
                    )
                }
            }
        }
        // Each collector changes only its own field inside update, which retries on contention, so
        // the three concurrent sources never overwrite each other.
        viewModelScope.launch {
            rdiProfileRepository.observeActive().collect { profile ->
                _uiState.update { it.copy(activeProfile = profile) }
            }
        }
        viewModelScope.launch {
            appPreferences.foodUnit.collect { unit ->
                _uiState.update { it.copy(foodUnit = unit) }
            }
        }
    }

    fun onAction(action: ShoppingListDetailAction) {
        when (action) {
            is ShoppingListDetailAction.OnToggleItemChecked -> {
                viewModelScope.launch {
                    try {
                        shoppingListRepository.toggleItemChecked(action.itemId, action.isChecked)
                    } catch (e: Exception) {
                        // Catching here keeps a failed toggle from escaping the coroutine and
                        // turns it into an event.
                        _events.emit(ShoppingListDetailEvent.ShowError(AppError.from(e)))
                    }
                }
            }
        }
    }
}
