/*
 * Holds the state and one-shot events for the screen that shows a single food. The food id comes
 * from the navigation route, and init starts two collectors. One watches every food and keeps the
 * match for that id; the other watches the active RDI profile. Both write into one state flow
 * through update. User actions arrive through onAction, which starts coroutines that call the
 * repository and then emit navigation or error events.
 */
package com.mivono.otterthrives.ui.food

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.otterthrives.data.repository.FoodRepository
import com.mivono.otterthrives.data.repository.RdiProfileRepository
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
class FoodDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val foodRepository: FoodRepository,
    private val rdiProfileRepository: RdiProfileRepository,
) : ViewModel() {

    /**
     * The route is decoded once from saved state, and toggle and delete use its id directly, so
     * they don't wait for the food to load.
     */
    private val route = savedStateHandle.toRoute<Route.FoodDetail>()

    private val _uiState = MutableStateFlow(FoodDetailUiState())
    val uiState: StateFlow<FoodDetailUiState> = _uiState.asStateFlow()

    /**
     * With the default zero replay and buffer, emit suspends until collectors take the event, and
     * an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<FoodDetailEvent>()
    val events: SharedFlow<FoodDetailEvent> = _events.asSharedFlow()

    init {
        loadFood()
        viewModelScope.launch {
            // update{} copies only activeProfile, so this collector and loadFood never overwrite
            // each other's field.
            rdiProfileRepository.observeActive().collect { profile ->
                _uiState.update { it.copy(activeProfile = profile) }
            }
        }
    }

    private fun loadFood() {
        viewModelScope.launch {
            // observeAll emits again after every write to the foods table, so a favourite toggle
            // or an edit saved in FoodEditor shows here without a reload.
            foodRepository.observeAll().collect { foods ->
                val food = foods.find { it.id == route.id }
                // If no food has the route id, for example right after a delete, food becomes null
                // while isLoading still turns false.
                _uiState.update { it.copy(food = food, isLoading = false) }
            }
        }
    }

    fun onAction(action: FoodDetailAction) {
        when (action) {
            is FoodDetailAction.OnEditClick -> {
                // The edit click is ignored while no food is loaded.
                val food = _uiState.value.food ?: return
                viewModelScope.launch {
                    _events.emit(FoodDetailEvent.NavigateToEditor(food.id))
                }
            }
            is FoodDetailAction.OnToggleFavorite -> {
                viewModelScope.launch {
                    try {
                        foodRepository.toggleFavorite(route.id)
                    } catch (e: Exception) {
                        // Toggle failures go through AppError.from, while delete failures are
                        // always wrapped as DeleteFailed.
                        _events.emit(FoodDetailEvent.ShowError(AppError.from(e)))
                    }
                }
            }
            is FoodDetailAction.OnDeleteClick -> {
                viewModelScope.launch {
                    try {
                        foodRepository.delete(route.id)
                        // NavigateBack is sent only after delete returns without throwing.
                        _events.emit(FoodDetailEvent.NavigateBack)
                    } catch (e: Exception) {
                        _events.emit(FoodDetailEvent.ShowError(AppError.DeleteFailed(e)))
                    }
                }
            }
        }
    }
}
