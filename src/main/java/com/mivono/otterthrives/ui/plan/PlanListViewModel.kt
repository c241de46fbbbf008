/*
 * Holds the plan list screen's state and turns user actions into repository calls or one-shot
 * events. A collector started at creation copies the repository's plan stream into uiState. Clicks
 * become navigation events. Deletes and favorite toggles change nothing locally, so the list
 * updates only when the observed stream emits again.
 */
package com.mivono.otterthrives.ui.plan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.otterthrives.data.repository.PlanRepository
import com.mivono.otterthrives.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PlanListViewModel @Inject constructor(
    private val planRepository: PlanRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(PlanListUiState())
    val uiState: StateFlow<PlanListUiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until each current collector takes the event. An
     * event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<PlanListEvent>()
    val events = _events.asSharedFlow()

    init {
        // The first emission, even an empty list, clears isLoading.
        viewModelScope.launch {
            // A failing source clears the loading flag and keeps the error; the last plans stay
            // shown and collection stops without retrying.
            planRepository.observeAll()
                .catch { e -> _uiState.update { it.copy(isLoading = false, error = AppError.from(e)) } }
                .collect { plans ->
                    _uiState.update { it.copy(plans = plans, isLoading = false) }
                }
        }
    }

    fun onAction(action: PlanListAction) {
        when (action) {
            is PlanListAction.OnPlanClick -> viewModelScope.launch {
                _events.emit(PlanListEvent.NavigateToBuilder(action.id))
            }
            is PlanListAction.OnAddClick -> viewModelScope.launch {
                _events.emit(PlanListEvent.NavigateToNewBuilder)
            }
            is PlanListAction.OnDelete -> viewModelScope.launch {
                // A failed delete goes out as a ShowError event rather than into uiState.error, so
                // the shown list and its state stay untouched.
                try {
                    planRepository.delete(action.id)
                } catch (e: Exception) {
                    _events.emit(PlanListEvent.ShowError(AppError.DeleteFailed(e)))
                }
            }
            is PlanListAction.OnToggleFavorite -> viewModelScope.launch {
                // Unlike delete, failures here are mapped through AppError.from, not a dedicated
                // error type.
                try {
                    planRepository.toggleFavorite(action.id)
                } catch (e: Exception) {
                    _events.emit(PlanListEvent.ShowError(AppError.from(e)))
                }
            }
        }
    }
}
