/*
 * Closed set of user inputs that the shopping screen can emit.
 */
package com.mivono.otterthrives.ui.shopping

sealed interface ShoppingViewAction {
    data object OnSettingsClick : ShoppingViewAction

    data object OnHistoryClick : ShoppingViewAction

    data object OnCompleteClick : ShoppingViewAction

    data object OnAddClick : ShoppingViewAction

    /**
     * Carries the target item's id and its requested new checked state.
     */
    data class OnToggleItemChecked(
        val itemId: Long,
        val isChecked: Boolean,
    ) : ShoppingViewAction
}
