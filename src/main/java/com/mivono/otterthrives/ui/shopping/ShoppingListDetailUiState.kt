/*
 * Holds the screen state. isLoading starts true and stays true until the first batch of shopping
 * lists arrives, even if the list is never found.
 */
package com.mivono.otterthrives.ui.shopping

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.FoodUnit
import com.mivono.otterthrives.model.RdiProfile
import com.mivono.otterthrives.model.ShoppingList

data class ShoppingListDetailUiState(
    val list: ShoppingList? = null,
    val activeProfile: RdiProfile? = null,
    val foodUnit: FoodUnit = FoodUnit.GRAMS,
    val error: AppError? = null,
    val isLoading: Boolean = true,
)
