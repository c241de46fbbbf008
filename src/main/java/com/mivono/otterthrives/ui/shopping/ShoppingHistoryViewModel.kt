/*
 * Holds the shopping history screen's state and turns user actions into repository calls and
 * one-off events. On creation it collects every list from the repository, keeps only the completed
 * ones sorted newest first by createTime, and clears the loading flag. onAction launches each
 * request in viewModelScope. Navigation requests and action failures go out once on the events
 * flow, while the list and any load error stay in uiState.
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
class ShoppingHistoryViewModel @Inject constructor(
    private val shoppingListRepository: ShoppingListRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ShoppingHistoryUiState())
    val uiState: StateFlow<ShoppingHistoryUiState> = _uiState.asStateFlow()

    /**
     * With the default MutableSharedFlow settings there is no replay or buffer: an event emitted
     * while nothing collects is lost, and otherwise emit waits until every collector has taken it.
     */
    private val _events = MutableSharedFlow<ShoppingHistoryEvent>()
    val events: SharedFlow<ShoppingHistoryEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            shoppingListRepository.observeAll()
                .catch { e ->
                    // After an error the flow stops, so completedLists keeps its last value; the
                    // loading flag is cleared and the error is kept.
                    _uiState.update { it.copy(isLoading = false, error = AppError.from(e)) }
                }
                .collect { allLists ->
                    _uiState.update {
                        // For example, completed lists with createTime 5 and 9 plus an open list
                        // with createTime 7 become [9, 5].
                        it.copy(
                            completedLists = allLists
                                .filter { list -> list.isCompleted }
                                .sortedByDescending { list -> list.createTime },
                            isLoading = false
                        )
                    }
                }
        }
    }

    fun onAction(action: ShoppingHistoryAction) {
        when (action) {
            is ShoppingHistoryAction.OnListClick -> {
                viewModelScope.launch { _events.emit(ShoppingHistoryEvent.NavigateToDetail(action.id)) }
            }
            is ShoppingHistoryAction.OnDelete -> {
                // A successful delete or reopen emits no event. Delete failures are wrapped as
                // DeleteFailed, while reopen failures below go through AppError.from.
                viewModelScope.launch {
                    try {
                        shoppingListRepository.delete(action.id)
                    } catch (e: Exception) {
                        _events.emit(ShoppingHistoryEvent.ShowError(AppError.DeleteFailed(e)))
                    }
                }
            }
            is ShoppingHistoryAction.OnReopen -> {
                viewModelScope.launch {
                    try {
                        shoppingListRepository.reopen(action.id)
                    } catch (e: Exception) {
                        _events.emit(ShoppingHistoryEvent.ShowError(AppError.from(e)))
                    }
                }
            }
        }
    }
}
