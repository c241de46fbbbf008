/*
 * One-off outcomes for the plan list screen: showing an error, or opening the builder either empty
 * or for an existing plan id.
 */
package com.mivono.otterthrives.ui.plan

import com.mivono.otterthrives.model.AppError

sealed interface PlanListEvent {
    data class ShowError(val error: AppError) : PlanListEvent

    data object NavigateToNewBuilder : PlanListEvent

    data class NavigateToBuilder(val id: Long) : PlanListEvent
}
