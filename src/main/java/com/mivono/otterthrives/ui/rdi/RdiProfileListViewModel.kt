/*
 * Backs the RDI profile list screen by merging three repository streams into one UI state, and by
 * turning user actions into repository calls or one-shot events. The init block starts three
 * collectors in viewModelScope, and each one writes only its own fields of the shared state.
 * Because onAction never writes state, changes from setActive, duplicate or delete appear only
 * through the observed streams.
 */
package com.mivono.otterthrives.ui.rdi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.otterthrives.data.repository.RdiProfileRepository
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

/** 为营养参考标准（RDI）列表页提供响应式数据和操作处理的 ViewModel。 */
@HiltViewModel
class RdiProfileListViewModel @Inject constructor(
    private val rdiProfileRepository: RdiProfileRepository
) : ViewModel() {

    /**
     * Written only via update, an atomic read-modify-write, so concurrent collectors never
     * overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(RdiProfileListUiState())
    val uiState: StateFlow<RdiProfileListUiState> = _uiState.asStateFlow()

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<RdiProfileListEvent>()
    val events: SharedFlow<RdiProfileListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // catch ends this stream, so after a failure the error stays shown and the list stops
            // updating; isLoading is cleared on both paths.
            rdiProfileRepository.observeAll()
                .catch { e -> _uiState.update { s -> s.copy(isLoading = false, error = AppError.from(e)) } }
                .collect { profiles ->
                    _uiState.update { s -> s.copy(isLoading = false, profiles = profiles) }
                }
        }
        viewModelScope.launch {
            rdiProfileRepository.observeActive().collect { active ->
                _uiState.update { s -> s.copy(activeProfile = active) }
            }
        }
        viewModelScope.launch {
            rdiProfileRepository.observeStandard().collect { standard ->
                _uiState.update { s -> s.copy(standardProfile = standard) }
            }
        }
    }

    /** 处理来自营养参考标准列表页的用户操作。 */
    fun onAction(action: RdiProfileListAction) {
        when (action) {
            is RdiProfileListAction.OnProfileClick -> {
                // Emitting inside its own coroutine lets onAction return at once even while emit
                // waits for a collector.
                viewModelScope.launch { _events.emit(RdiProfileListEvent.NavigateToEditor(action.id)) }
            }

            is RdiProfileListAction.OnAddClick -> {
                viewModelScope.launch { _events.emit(RdiProfileListEvent.NavigateToNewEditor) }
            }

            is RdiProfileListAction.OnSetActive -> {
                // A failure becomes a ShowError event and leaves the UI state unchanged.
                viewModelScope.launch {
                    try {
                        rdiProfileRepository.setActive(action.id)
                    } catch (e: Exception) {
                        _events.emit(
                            RdiProfileListEvent.ShowError(AppError.from(e))
                        )
                    }
                }
            }

            is RdiProfileListAction.OnDuplicate -> {
                viewModelScope.launch {
                    try {
                        // An unknown id ends the coroutine quietly, with no error event; a profile
                        // named "Adult" is copied as "Adult Copy".
                        val original = rdiProfileRepository.findById(action.id) ?: return@launch
                        rdiProfileRepository.duplicate(action.id, "${original.name} Copy")
                    } catch (e: Exception) {
                        _events.emit(RdiProfileListEvent.ShowError(AppError.from(e)))
                    }
                }
            }

            is RdiProfileListAction.OnDelete -> {
                viewModelScope.launch {
                    try {
                        rdiProfileRepository.delete(action.id)
                    } catch (e: Exception) {
                        // Delete failures are wrapped in DeleteFailed, unlike the AppError.from
                        // mapping used by the other actions.
                        _events.emit(
                            RdiProfileListEvent.ShowError(AppError.DeleteFailed(e))
                        )
                    }
                }
            }
        }
    }
}
