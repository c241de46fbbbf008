package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.engine.InfeasibleNutrient
import com.mivono.otterthrives.model.AppError

/**
 * Navigation / UI events of the plan search.
 */
sealed interface PlanSearchEvent {
    /** Navigate to plan result screen. [resultCount] is the number of results found. */
    data class NavigateToResults(val resultCount: Int) : PlanSearchEvent

    /**
     * Navigate to the failure screen with the [infeasibleNutrients].
     */
    data class NavigateToFailure(val infeasibleNutrients: List<InfeasibleNutrient>) : PlanSearchEvent

    /** A non-navigational application error occurred. */
    data class ShowError(val error: AppError) : PlanSearchEvent
}
