/*
 * Lists the user actions the plan list screen can send; each action that targets one plan carries
 * its Long id.
 */
package com.mivono.otterthrives.ui.plan

sealed interface PlanListAction {
    data class OnPlanClick(val id: Long) : PlanListAction
    data object OnAddClick : PlanListAction
    data class OnToggleFavorite(val id: Long) : PlanListAction
    data class OnDelete(val id: Long) : PlanListAction
}
