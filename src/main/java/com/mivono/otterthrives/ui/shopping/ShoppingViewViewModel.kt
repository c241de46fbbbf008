/*
 * Holds the shopping screen's state and turns user actions into one-off events. On creation it
 * collects all lists from the repository into uiState, clearing the loading flag on each emission
 * or on failure. Navigation actions only emit events, while complete and toggle actions call the
 * repository and report exceptions as ShowError events, not as state.
 */
package com.mivono.otterthrives.ui.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.otterthrives.data.repository.ShoppingListRepository
import com.mivono.otterthrives.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ShoppingViewViewModel @Inject constructor(
    private val shoppingListRepository: ShoppingListRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ShoppingViewUiState())
    val uiState: StateFlow<ShoppingViewUiState> = _uiState
        .asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _events = MutableSharedFlow<ShoppingViewEvent>()
    val events: SharedFlow<ShoppingViewEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // After an upstream failure, catch ends the stream for good, so the lists stop
            // updating; it clears isLoading so the screen does not wait forever, and keeps the
            // error.
            shoppingListRepository.observeAll()
                .catch { e -> _uiState.update { it.copy(isLoading = false, error = AppError.from(e)) } }
                .collect { lists ->
                    _uiState.update {
                        it.copy(
                            lists = lists,
                            isLoading = false,
                        )
                    }
                }
        }
    }

    /**
     * Each action runs in its own coroutine, so rapid taps may overlap and finish out of order.
     */
    fun onAction(action: ShoppingViewAction) {
        when (action) {
            is ShoppingViewAction.OnAddClick -> viewModelScope.launch {
                _events.emit(ShoppingViewEvent.NavigateToBuilder)
            }
            is ShoppingViewAction.OnHistoryClick -> viewModelScope.launch {
                _events.emit(ShoppingViewEvent.NavigateToHistory)
            }
            is ShoppingViewAction.OnSettingsClick -> viewModelScope.launch {
                _events.emit(ShoppingViewEvent.NavigateToSettings)
            }
            is ShoppingViewAction.OnCompleteClick -> viewModelScope.launch {
                try {
                    // With no active list, the action quietly ends without calling the repository
                    // or reporting an error.
                    val listId = _uiState.value.activeList?.id ?: return@launch
                    shoppingListRepository.complete(listId)
                } catch (e: Exception) {
                    _events.emit(ShoppingViewEvent.ShowError(AppError.from(e)))
                }
            }
            is ShoppingViewAction.OnToggleItemChecked -> viewModelScope.launch {
                try {
                    // The lists are not changed locally here, because this class writes lists only
                    // from the init collector.
                    shoppingListRepository.toggleItemChecked(action.itemId, action.isChecked)
                } catch (e: Exception) {
                    // Failures become a one-off event, so uiState.error keeps only stream failures
                    // from init.
                    _events.emit(ShoppingViewEvent.ShowError(AppError.from(e)))
                }
            }
        }
    }
}
