/*
 * Holds the food list screen's state and turns user actions into repository calls, state changes
 * or one-shot events. On creation it starts collecting the repository's food stream into the state
 * flow, and it clears the loading flag on each emission or on failure. Navigation and errors go
 * out through a shared flow, while the filter and sort toggles only flip flags in the state.
 */
package com.mivono.otterthrives.ui.food

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.otterthrives.data.repository.FoodRepository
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
class FoodListViewModel @Inject constructor(
    private val foodRepository: FoodRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(FoodListUiState())
    val uiState: StateFlow<FoodListUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
     * until the collectors take it.
     */
    private val _events = MutableSharedFlow<FoodListEvent>()
    val events: SharedFlow<FoodListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // catch only handles upstream failures, and the stream ends after it, so the list
            // stops updating once an error is stored.
            foodRepository.observeAll()
                .catch { e -> _uiState.update { it.copy(isLoading = false, error = AppError.from(e)) } }
                .collect { foods ->
                    _uiState.update { it.copy(foods = foods, isLoading = false) }
                }
        }
    }

    fun onAction(action: FoodListAction) {
        when (action) {
            is FoodListAction.OnFoodClick -> viewModelScope.launch {
                _events.emit(FoodListEvent.NavigateToDetail(action.id))
            }
            is FoodListAction.OnAddClick -> viewModelScope.launch {
                _events.emit(FoodListEvent.NavigateToEditor)
            }
            is FoodListAction.OnDelete -> viewModelScope.launch {
                // A failed delete is reported as DeleteFailed, while a failed favorite toggle goes
                // through the generic AppError.from mapping.
                try {
                    foodRepository.delete(action.id)
                } catch (e: Exception) {
                    _events.emit(FoodListEvent.ShowError(AppError.DeleteFailed(e)))
                }
            }
            is FoodListAction.OnToggleFavorite -> viewModelScope.launch {
                try {
                    foodRepository.toggleFavorite(action.id)
                } catch (e: Exception) {
                    _events.emit(FoodListEvent.ShowError(AppError.from(e)))
                }
            }
            is FoodListAction.OnToggleFavoritesFilter -> _uiState.update {
                // update flips the flag against the current value, so two quick toggles return it
                // to where it started.
                it.copy(showFavoritesOnly = !it.showFavoritesOnly)
            }
            is FoodListAction.OnToggleSortByCategory -> _uiState.update {
                it.copy(sortByCategory = !it.sortByCategory)
            }
        }
    }
}
