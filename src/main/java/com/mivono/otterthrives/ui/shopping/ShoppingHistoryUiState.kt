/*
 * State snapshot whose defaults (no lists, no error, isLoading true) describe the screen before
 * any data has loaded.
 */
package com.mivono.otterthrives.ui.shopping

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.ShoppingList

data class ShoppingHistoryUiState(
    val completedLists: List<ShoppingList> = emptyList(),
    val error: AppError? = null,
    val isLoading: Boolean = true,
)
