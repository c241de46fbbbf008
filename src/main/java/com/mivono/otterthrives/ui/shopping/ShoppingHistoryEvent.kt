/*
 * One-off outcomes: navigate to a list's detail by id, or show an AppError.
 */
package com.mivono.otterthrives.ui.shopping

import com.mivono.otterthrives.model.AppError

sealed interface ShoppingHistoryEvent {
    data class NavigateToDetail(val id: Long) : ShoppingHistoryEvent
    data class ShowError(val error: AppError) : ShoppingHistoryEvent
}
