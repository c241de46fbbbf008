/*
 * Events for the shopping list builder: either navigate back or show one AppError.
 */
package com.mivono.otterthrives.ui.shopping

import com.mivono.otterthrives.model.AppError

sealed interface ShoppingListBuilderEvent {
    data object NavigateBack : ShoppingListBuilderEvent
    data class ShowError(val error: AppError) : ShoppingListBuilderEvent
}
