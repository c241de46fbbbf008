/*
 * Defines the one-off events the shopping list detail screen receives.
 */
package com.mivono.otterthrives.ui.shopping

import com.mivono.otterthrives.model.AppError

sealed interface ShoppingListDetailEvent {
    data class ShowError(val error: AppError) : ShoppingListDetailEvent
}
