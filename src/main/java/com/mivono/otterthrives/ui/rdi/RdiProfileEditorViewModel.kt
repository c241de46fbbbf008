/*
 * Backs a screen that creates or edits a nutrient-target profile, loading an existing one when the
 * navigation route carries a positive id. Form fields are held as raw text in a StateFlow and only
 * parsed into numbers on save, where blank, unparsable or non-positive entries are dropped.
 * Saving, activating and marking as standard go through the repository, and outcomes reach the UI
 * as one-shot events: NavigateBack after a successful save, ShowError when a repository call
 * throws. The active and standard profiles are observed for the model's whole lifetime and copied
 * into the state.
 */
package com.mivono.otterthrives.ui.rdi

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.otterthrives.data.repository.RdiProfileRepository
import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.RdiProfile
import com.mivono.otterthrives.model.TargetKind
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
class RdiProfileEditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val rdiProfileRepository: RdiProfileRepository,
) : ViewModel() {

    private val route = savedStateHandle.toRoute<Route.RdiProfileEditor>()

    /**
     * A positive id means editing, so the form starts in a loading state until the lookup in init
     * finishes; an id of 0 or less starts an empty form with loading off.
     */
    private val _uiState = MutableStateFlow(
        RdiProfileEditorUiState(
            profileId = route.id,
            isEditing = route.id > 0,
            isLoading = route.id > 0,
        )
    )
    val uiState: StateFlow<RdiProfileEditorUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit waits
     * for any active collectors.
     */
    private val _events = MutableSharedFlow<RdiProfileEditorEvent>()
    val events: SharedFlow<RdiProfileEditorEvent> = _events.asSharedFlow()

    /**
     * Set only when the lookup finds a profile; save uses it to choose update over create, so a
     * profile that was not found is saved as a new one.
     */
    private var existing: RdiProfile? = null

    init {
        if (route.id > 0) {
            viewModelScope.launch {
                val profile = rdiProfileRepository.findById(route.id)
                if (profile != null) {
                    existing = profile
                    // Stored numbers become editable text through formatValue, so a target of
                    // 2000.0 shows as "2000".
                    _uiState.update {
                        it.copy(
                            name = profile.name,
                            targetValues = profile.targets.mapValues { (_, v) -> formatValue(v) },
                            upperLimitValues = profile.upperLimits.mapValues { (_, v) -> formatValue(v) },
                            isPreset = profile.isPreset,
                            isEditing = true,
                            isLoading = false,
                        )
                    }
                } else {
                    // Loading stops, but isEditing stays true from the initial state while
                    // existing remains null.
                    _uiState.update { it.copy(isLoading = false) }
                }
            }
        }

        // Observe active and standard profiles
        viewModelScope.launch {
            // collect does not return while the flow is open, which is why each observed flow gets
            // its own coroutine.
            rdiProfileRepository.observeActive().collect { profile ->
                _uiState.update { it.copy(activeProfile = profile) }
            }
        }
        viewModelScope.launch {
            rdiProfileRepository.observeStandard().collect { profile ->
                _uiState.update { it.copy(standardProfile = profile) }
            }
        }
    }

    fun onAction(action: RdiProfileEditorAction) {
        when (action) {
            is RdiProfileEditorAction.OnNameChange -> {
                _uiState.update { it.copy(name = action.name) }
            }
            is RdiProfileEditorAction.OnTargetChange -> {
                // Adding a pair replaces any earlier text for that nutrient, so the map keeps one
                // raw entry per nutrient, even text that will not parse.
                _uiState.update { state ->
                    state.copy(targetValues = state.targetValues + (action.nutrient to action.value))
                }
            }
            is RdiProfileEditorAction.OnUpperLimitChange -> {
                _uiState.update { state ->
                    state.copy(upperLimitValues = state.upperLimitValues + (action.nutrient to action.value))
                }
            }
            is RdiProfileEditorAction.OnSave -> save()
            is RdiProfileEditorAction.OnSetActive -> {
                viewModelScope.launch {
                    // For a new profile with no stored id the action does nothing; it does not
                    // save first.
                    if (route.id > 0) {
                        try {
                            rdiProfileRepository.setActive(route.id)
                        } catch (e: Exception) {
                            _events.emit(RdiProfileEditorEvent.ShowError(AppError.from(e)))
                        }
                    }
                }
            }
            is RdiProfileEditorAction.OnSetAsStandard -> {
                viewModelScope.launch {
                    if (route.id > 0) {
                        try {
                            rdiProfileRepository.setAsStandard(route.id)
                        } catch (e: Exception) {
                            _events.emit(RdiProfileEditorEvent.ShowError(AppError.from(e)))
                        }
                    }
                }
            }
        }
    }

    private fun save() {
        val state = _uiState.value
        // An invalid form returns silently, with no event sent.
        if (!state.isValid) return

        val targets = parseNutrientMap(state.targetValues)
        val upperLimits = parseNutrientMap(state.upperLimitValues).toMutableMap()

        // For MAXIMUM nutrients the upper limit mirrors the target
        for (nutrient in Nutrient.entries) {
            // For these nutrients the entered upper limit is ignored: a target of 2300 sets the
            // limit to 2300, and having no valid target removes any limit that was typed.
            if (nutrient.targetKind == TargetKind.MAXIMUM) {
                val target = targets[nutrient]
                if (target != null) {
                    upperLimits[nutrient] = target
                } else {
                    upperLimits.remove(nutrient)
                }
            }
        }

        // The state was read before launching, so edits made while the save runs are not included.
        viewModelScope.launch {
            try {
                val profile = existing
                if (profile == null) {
                    rdiProfileRepository.create(
                        name = state.name.trim(),
                        targets = targets,
                        upperLimits = upperLimits,
                    )
                } else {
                    // copy keeps every field not set here, such as isPreset, from the loaded
                    // profile.
                    rdiProfileRepository.update(
                        profile.copy(
                            name = state.name.trim(),
                            targets = targets,
                            upperLimits = upperLimits,
                        )
                    )
                }
                // Reached only after create or update returns without throwing.
                _events.emit(RdiProfileEditorEvent.NavigateBack)
            } catch (e: Exception) {
                _events.emit(RdiProfileEditorEvent.ShowError(AppError.from(e)))
            }
        }
    }

    /**
     * "12.5" gives 12.5, while "abc", "", "0" and "-3" give no entry, so clearing a field removes
     * that nutrient from the saved map.
     */
    private fun parseNutrientMap(values: Map<Nutrient, String>): Map<Nutrient, Double> {
        return values.mapNotNull { (nutrient, text) ->
            val value = text.toDoubleOrNull()
            if (value != null && value > 0) nutrient to value else null
        }.toMap()
    }

    private fun formatValue(value: Double): String {
        // Whole numbers print without a decimal point: 50.0 gives "50", while 12.5 stays "12.5".
        return if (value == value.toLong().toDouble()) {
            value.toLong().toString()
        } else {
            value.toString()
        }
    }
}
