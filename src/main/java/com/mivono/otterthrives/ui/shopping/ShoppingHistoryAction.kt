/*
 * Open, delete or reopen actions, each naming a shopping list by its Long id.
 */
package com.mivono.otterthrives.ui.shopping

sealed interface ShoppingHistoryAction {
    data class OnListClick(val id: Long) : ShoppingHistoryAction
    data class OnDelete(val id: Long) : ShoppingHistoryAction
    data class OnReopen(val id: Long) : ShoppingHistoryAction
}
