/*
 * Closed set of three argument-free actions, so a when over FoodDetailAction needs no else branch.
 */
package com.mivono.otterthrives.ui.food

sealed interface FoodDetailAction {
    data object OnEditClick : FoodDetailAction
    data object OnToggleFavorite : FoodDetailAction
    data object OnDeleteClick : FoodDetailAction
}
