/*
 * Defines every intent the plan builder screen can send: data classes carry the user's input, and
 * data objects carry none.
 */
package com.mivono.otterthrives.ui.plan

import com.mivono.otterthrives.model.Food

sealed interface PlanBuilderAction {

    data class OnNameChange(val name: String) : PlanBuilderAction

    /**
     * Days arrive as raw text, not as a parsed number.
     */
    data class OnDaysChange(val days: String) : PlanBuilderAction

    data object OnToggleFavorite : PlanBuilderAction

    data object OnSave : PlanBuilderAction

    data object OnDelete : PlanBuilderAction

    data class OnAddFood(
        val food: Food,
        val grams: Double,
    ) : PlanBuilderAction

    data class OnRemoveItem(
        val index: Int,
    ) : PlanBuilderAction

    data class OnMoveItem(
        val from: Int,
        val to: Int,
    ) : PlanBuilderAction
}
