/*
 * Closed set of food list inputs: variants carrying an id target one food, while the object
 * variants act on the whole list or screen.
 */
package com.mivono.otterthrives.ui.food

sealed interface FoodListAction {
    data object OnAddClick : FoodListAction
    data class OnFoodClick(val id: Long) : FoodListAction
    data class OnToggleFavorite(val id: Long) : FoodListAction
    data object OnToggleFavoritesFilter : FoodListAction
    data object OnToggleSortByCategory : FoodListAction
    data class OnDelete(val id: Long) : FoodListAction
}
