/*
 * One-off signals from the food editor: go back, or show an error.
 */
package com.mivono.otterthrives.ui.food

import com.mivono.otterthrives.model.AppError

sealed interface FoodEditorEvent {
    data object NavigateBack : FoodEditorEvent
    data class ShowError(val error: AppError) : FoodEditorEvent
}
