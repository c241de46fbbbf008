/*
 * Holds the single detail-screen action, which sets one item's checked flag by its id.
 */
package com.mivono.otterthrives.ui.shopping

sealed interface ShoppingListDetailAction {
    data class OnToggleItemChecked(val itemId: Long, val isChecked: Boolean) : ShoppingListDetailAction
}
