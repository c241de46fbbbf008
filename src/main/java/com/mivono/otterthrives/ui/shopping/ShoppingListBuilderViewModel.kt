/*
 * Builds a new shopping list from the meal plans the user picks. The init block keeps the loaded
 * plans in the shared UI state, and onAction edits the name, the selected plans and their
 * multipliers in that same state. On create, a snapshot of the state is used to add up grams per
 * food across the selected plans, and the sorted items are handed to the shopping list repository.
 * The result goes out as a one-shot event: navigate back on success, or show an error if any step
 * throws.
 */
package com.mivono.otterthrives.ui.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.otterthrives.data.repository.PlanRepository
import com.mivono.otterthrives.data.repository.ShoppingListRepository
import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.ShoppingItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DateFormat
import java.util.Date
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
class ShoppingListBuilderViewModel @Inject constructor(
    private val planRepository: PlanRepository,
    private val shoppingListRepository: ShoppingListRepository,
) : ViewModel() {
    /**
     * The default name is "Shopping " plus the current date in the device locale's medium date
     * format, worked out once when the view model is created.
     */
    private val _uiState = MutableStateFlow(
        ShoppingListBuilderUiState(
            name = "Shopping ${DateFormat
                .getDateInstance(DateFormat.MEDIUM)
                .format(Date())}"
        )
    )
    val uiState: StateFlow<ShoppingListBuilderUiState> = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so an event emitted while nothing is collecting is dropped,
     * and emit waits for any collectors that are present.
     */
    private val _events = MutableSharedFlow<ShoppingListBuilderEvent>()
    val events: SharedFlow<ShoppingListBuilderEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // If the plans flow throws, loading ends and the error is stored, but collection
            // stops, so later plan changes are no longer seen.
            planRepository.observeAll()
                .catch { e -> _uiState.update { s -> s.copy(isLoading = false, error = AppError.from(e)) } }
                .collect { plans ->
                    _uiState.update { it.copy(plans = plans, isLoading = false) }
                }
        }
    }

    fun onAction(action: ShoppingListBuilderAction) {
        when (action) {
            is ShoppingListBuilderAction.OnNameChange ->
                _uiState.update { it.copy(name = action.name) }

            is ShoppingListBuilderAction.OnTogglePlan ->
                _uiState.update { s ->
                    val current = s.selectedPlans.toMutableMap()
                    // selectedPlans maps a plan id to its multiplier. Toggling removes a selected
                    // plan or adds an unselected one with multiplier 1.
                    if (current.containsKey(action.planId)) {
                        current.remove(action.planId)
                    } else {
                        current[action.planId] = 1
                    }
                    s.copy(selectedPlans = current)
                }

            is ShoppingListBuilderAction.OnMultiplierChange ->
                _uiState.update { s ->
                    s.copy(selectedPlans = s.selectedPlans + (action.planId to action.multiplier))
                }

            is ShoppingListBuilderAction.OnCreate -> createList()
        }
    }

    private fun createList() {
        // The state is read once here, so edits made after create is pressed do not change the
        // list being built.
        val state = _uiState.value
        // An invalid state returns silently, with no event and no state change.
        if (!state.isValid) return

        viewModelScope.launch {
            try {
                val listName = state.name.trim().ifEmpty { "Shopping List" }

                // Aggregate food quantities across selected plans
                val foodQuantities = mutableMapOf<Long, Double>()
                // For example, a plan selected at ×2 with 100 g of oats plus a plan at ×1 with 50
                // g of oats gives 250 g of oats. Selected ids that match no loaded plan are
                // skipped.
                state.selectedPlans.forEach { (planId, multiplier) ->
                    val plan = state.plans.find { it.id == planId } ?: return@forEach
                    plan.items.forEach { item ->
                        val foodId = item.food.id
                        val grams = item.grams * multiplier
                        foodQuantities[foodId] = (foodQuantities[foodId] ?: 0.0) + grams
                    }
                }

                // Food objects are looked up by id across all loaded plans, not just the selected
                // ones. If two share an id, the last one seen is kept.
                val allFoods = state.plans.flatMap { it.items.map { item -> item.food } }
                val foodMap = allFoods.associateBy { it.id }

                // Items are ordered by their food category's declaration order, then by food name.
                val shoppingItems = foodQuantities.mapNotNull { (foodId, grams) ->
                    val food = foodMap[foodId] ?: return@mapNotNull null
                    ShoppingItem(food = food, grams = grams)
                }.sortedWith(compareBy({ it.food.category.ordinal }, { it.food.name }))

                // The saved multiplier is the largest selected one, for example 2 for multipliers
                // 1 and 2, or 1.0 if none are selected. Days come from the longest selected plan,
                // or 1 when none match.
                val effectiveMultiplier = state.selectedPlans.values.maxOrNull()?.toDouble() ?: 1.0
                val longestDays = state.plans
                    .filter { state.selectedPlans.containsKey(it.id) }
                    .maxOfOrNull { it.days } ?: 1

                shoppingListRepository.create(
                    name = listName,
                    items = shoppingItems,
                    multiplier = effectiveMultiplier,
                    days = longestDays,
                )
                // Navigation back happens only after create returns without throwing.
                _events.emit(ShoppingListBuilderEvent.NavigateBack)
            } catch (e: Exception) {
                // Failures are reported as a one-shot error event, and the builder state is left
                // as it was.
                _events.emit(ShoppingListBuilderEvent.ShowError(AppError.from(e)))
            }
        }
    }
}
