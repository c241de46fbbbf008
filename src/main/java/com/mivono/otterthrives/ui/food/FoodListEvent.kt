/*
 * One-off food list outcomes: opening the editor, opening one food's detail by id, or showing an
 * error.
 */
package com.mivono.otterthrives.ui.food

import com.mivono.otterthrives.model.AppError

sealed interface FoodListEvent {
    data object NavigateToEditor : FoodListEvent
    data class NavigateToDetail(val id: Long) : FoodListEvent
    data class ShowError(val error: AppError) : FoodListEvent
}
