/*
 * Closed set of user intents for the shopping list builder, so a when over them can cover every
 * case; plan actions identify the plan by its Long id.
 */
package com.mivono.otterthrives.ui.shopping

sealed interface ShoppingListBuilderAction {
    data class OnNameChange(val name: String) : ShoppingListBuilderAction
    data class OnTogglePlan(val planId: Long) : ShoppingListBuilderAction
    data class OnMultiplierChange(val planId: Long, val multiplier: Int) : ShoppingListBuilderAction
    data object OnCreate : ShoppingListBuilderAction
}
