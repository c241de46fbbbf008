/*
 * Screen state holding the lists, an optional error and a loading flag that starts true.
 */
package com.mivono.otterthrives.ui.shopping

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.ShoppingList

data class ShoppingViewUiState(
    val lists: List<ShoppingList> = emptyList(),
    val error: AppError? = null,
    val isLoading: Boolean = true,
) {
    // First list that is not completed yet
    val activeList: ShoppingList? get() = lists.find { !it.isCompleted }
}
