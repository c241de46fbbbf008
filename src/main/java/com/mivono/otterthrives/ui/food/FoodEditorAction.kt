/*
 * Lists the inputs the food editor screen can send: field edits, a favourite toggle and a save
 * request.
 */
package com.mivono.otterthrives.ui.food

import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient

sealed interface FoodEditorAction {
    data class OnNameChange(
        val name: String,
    ) : FoodEditorAction

    data class OnCategoryChange(
        val category: FoodCategory,
    ) : FoodEditorAction

    /**
     * The value stays the raw typed text, so whatever handles this action must parse it.
     */
    data class OnNutrientChange(
        val nutrient: Nutrient,
        val value: String,
    ) : FoodEditorAction

    data object OnToggleFavorite : FoodEditorAction

    data object OnSave : FoodEditorAction
}
