/*
 * Screen state snapshot whose defaults mean still loading, with no foods, no error and both list
 * options off.
 */
package com.mivono.otterthrives.ui.food

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Food

data class FoodListUiState(
    val foods: List<Food> = emptyList(),
    val error: AppError? = null,
    val isLoading: Boolean = true,
    val showFavoritesOnly: Boolean = false,
    val sortByCategory: Boolean = false,
)
