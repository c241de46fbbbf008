/*
 * Defines the events the plan search screen can raise as cases of one sealed interface, so the
 * compiler can check a `when` over an action for exhaustiveness. Cases with data carry values such
 * as a profile id, a food or a nutrient, and the rest are data objects.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.NutrientCategory

sealed interface PlanSearchAction {
    data class OnSelectProfile(val id: Long) : PlanSearchAction
    data class OnDaysChange(val days: Int) : PlanSearchAction
    data object OnShowFoodPicker : PlanSearchAction
    data object OnDismissFoodPicker : PlanSearchAction
    data class OnToggleFood(val food: Food) : PlanSearchAction
    /**
     * The nutrient is nullable, so this action can also be sent without one.
     */
    data class OnExpandNutrient(val nutrient: Nutrient?) : PlanSearchAction
    /**
     * The percentage pairs with minPercent in NutrientOverride, whose default is 80, and the max
     * action pairs with maxPercent, whose default is 110.
     */
    data class OnOverrideMinChange(val nutrient: Nutrient, val minPercent: Int) : PlanSearchAction
    data class OnOverrideMaxChange(val nutrient: Nutrient, val maxPercent: Int) : PlanSearchAction
    data class OnResetCategory(val category: NutrientCategory) : PlanSearchAction
    /**
     * Carries an amount to shift by rather than a new target value.
     */
    data class OnShiftAllMin(val delta: Int) : PlanSearchAction
    data class OnShiftAllMax(val delta: Int) : PlanSearchAction
    data class OnMaxResultsChange(val maxResults: Int) : PlanSearchAction
    /** Shows the profile picker; `thenSearch` chains a search afterwards. */
    data class OnShowProfilePicker(val thenSearch: Boolean) : PlanSearchAction
    data object OnDismissProfilePicker : PlanSearchAction
    data object OnConfirmProfile : PlanSearchAction
    data object OnStartSearch : PlanSearchAction
    data object OnStopSearch : PlanSearchAction
    data object OnCloseOutput : PlanSearchAction
    data object OnResetMicronutrients : PlanSearchAction
    /** A result, by its index in the results, was saved as a plan. */
    data class OnResultSaved(val index: Int) : PlanSearchAction
}
