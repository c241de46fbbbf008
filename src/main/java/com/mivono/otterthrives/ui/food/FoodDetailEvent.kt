/*
 * Closed set of three outcomes: open an editor for an id, go back, or show an AppError.
 */
package com.mivono.otterthrives.ui.food

import com.mivono.otterthrives.model.AppError

sealed interface FoodDetailEvent {
    data class NavigateToEditor(val id: Long) : FoodDetailEvent
    data object NavigateBack : FoodDetailEvent
    data class ShowError(val error: AppError) : FoodDetailEvent
}
