/*
 * Holds the editable state of the plan builder screen and turns screen actions into changes to
 * that state. Startup collects foods, the active nutrient profile and two preferences into the
 * state; when the route carries a positive id, it also loads the stored plan and marks the screen
 * as editing. Each change to days, items or profile calls recalc, which builds a temporary Plan to
 * refresh nutrient totals and gap analysis. Save and delete run as coroutines and report back
 * through one-shot events for navigating back or showing an error.
 */
package com.mivono.otterthrives.ui.plan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.otterthrives.data.local.AppPreferences
import com.mivono.otterthrives.data.repository.FoodRepository
import com.mivono.otterthrives.data.repository.PlanRepository
import com.mivono.otterthrives.data.repository.RdiProfileRepository
import com.mivono.otterthrives.engine.NutrientCalculator
import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Plan
import com.mivono.otterthrives.model.PlanItem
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
class PlanBuilderViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val planRepository: PlanRepository,
    private val foodRepository: FoodRepository,
    private val rdiProfileRepository: RdiProfileRepository,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * A positive id means an existing plan is edited; any other id starts a new plan.
     */
    private val route = savedStateHandle.toRoute<Route.PlanBuilder>()

    private val _uiState = MutableStateFlow(PlanBuilderUiState())
    val uiState: StateFlow<PlanBuilderUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<PlanBuilderEvent>()
    val events: SharedFlow<PlanBuilderEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            foodRepository.observeAll().collect { foods ->
                _uiState.update { it.copy(foods = foods) }
            }
        }
        viewModelScope.launch {
            // The profile is stored before recalc so that recalc reads the new profile from the
            // state value.
            rdiProfileRepository.observeActive().collect { profile ->
                _uiState.update { it.copy(activeProfile = profile) }
                recalc()
            }
        }
        viewModelScope.launch {
            appPreferences.nutrientWarningThreshold.collect { threshold ->
                _uiState.update { it.copy(warningThresholdPercent = threshold) }
            }
        }
        viewModelScope.launch {
            appPreferences.foodUnit.collect { unit ->
                _uiState.update { it.copy(foodUnit = unit) }
            }
        }

        // If findById finds no plan, the state keeps its defaults with isEditing false, so saving
        // takes the create path.
        if (route.id > 0) {
            viewModelScope.launch {
                planRepository.findById(route.id)?.let { plan ->
                    _uiState.update {
                        it.copy(
                            name = plan.name,
                            days = plan.days.toString(),
                            items = plan.items,
                            isFavorite = plan.isFavorite,
                            isEditing = true,
                        )
                    }
                    // The totals depend on the loaded items and days, so they are recomputed here.
                    recalc()
                }
            }
        }
    }

    fun onAction(action: PlanBuilderAction) {
        when (action) {
            is PlanBuilderAction.OnNameChange ->
                _uiState.update { it.copy(name = action.name) }

            is PlanBuilderAction.OnDaysChange -> {
                // Days stay as raw text; recalc treats text that is not a number as one day.
                _uiState.update { it.copy(days = action.days) }
                recalc()
            }

            is PlanBuilderAction.OnToggleFavorite ->
                _uiState.update { it.copy(isFavorite = !it.isFavorite) }

            is PlanBuilderAction.OnAddFood -> {
                _uiState.update {
                    it.copy(items = it.items + PlanItem(food = action.food, grams = action.grams))
                }
                recalc()
            }

            is PlanBuilderAction.OnRemoveItem -> {
                _uiState.update {
                    val newItems = it.items.toMutableList()
                    // The index must be within the list, or removeAt throws.
                    newItems.removeAt(action.index)
                    it.copy(items = newItems)
                }
                recalc()
            }

            is PlanBuilderAction.OnMoveItem -> {
                _uiState.update {
                    val newItems = it.items.toMutableList()
                    // The item is inserted into the shortened list: [A, B, C] with from 0 and to 2
                    // gives [B, C, A].
                    val item = newItems.removeAt(action.from)
                    newItems.add(action.to, item)
                    it.copy(items = newItems)
                }
            }

            is PlanBuilderAction.OnSave -> save()

            is PlanBuilderAction.OnDelete -> {
                viewModelScope.launch {
                    try {
                        // A new plan has no stored row, so it only navigates back.
                        if (route.id > 0) planRepository.delete(route.id)
                        _events.emit(PlanBuilderEvent.NavigateBack)
                    } catch (e: Exception) {
                        _events.emit(PlanBuilderEvent.ShowError(AppError.DeleteFailed(e)))
                    }
                }
            }
        }
    }

    private fun recalc() {
        val state = _uiState.value
        // Input "" or "abc" gives 1 day, but "0" parses to 0 and is used as is.
        val planDays = state.days.toIntOrNull() ?: 1
        // The name is left empty because only the nutrient totals are needed.
        val plan = Plan(
            name = "",
            days = planDays,
            items = state.items,
        )
        val nutrients = NutrientCalculator.nutrients(plan)
        // With no active profile, the gap map is empty.
        val gaps = state.activeProfile
            ?.let { profile -> NutrientCalculator.gapAnalysis(nutrients, profile) }
            ?: emptyMap()
        _uiState.update {
            it.copy(nutrients = nutrients, gapAnalysis = gaps)
        }
    }

    private fun save() {
        // The state is read once before launching, so later edits do not change what gets written.
        val state = _uiState.value
        // Invalid input returns without any event, so the screen stays open.
        if (!state.isValid) return

        val planDays = state.days.toIntOrNull() ?: 1
        viewModelScope.launch {
            try {
                // The stored plan is read again and only the edited fields are copied over,
                // keeping its other fields. If it is gone, nothing is written, but the screen
                // still navigates back.
                if (state.isEditing && route.id > 0) {
                    val plan = planRepository.findById(route.id)
                    if (plan != null) {
                        planRepository.update(
                            plan.copy(
                                name = state.name.trim(),
                                days = planDays,
                                items = state.items,
                                isFavorite = state.isFavorite,
                            )
                        )
                    }
                } else {
                    // New plan: create it, then update with items/favorite/days
                    val newId = planRepository.create(state.name.trim())
                    // If the new plan cannot be read back, it stays stored with only its name.
                    val newPlan = planRepository.findById(newId)
                    if (newPlan != null) {
                        planRepository.update(
                            newPlan.copy(
                                days = planDays,
                                items = state.items,
                                isFavorite = state.isFavorite,
                            )
                        )
                    }
                }
                _events.emit(PlanBuilderEvent.NavigateBack)
            } catch (e: Exception) {
                // Save errors are mapped with AppError.from, while delete wraps its errors in
                // DeleteFailed.
                _events.emit(PlanBuilderEvent.ShowError(AppError.from(e)))
            }
        }
    }
}
