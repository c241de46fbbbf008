/*
 * Holds the food editor's form fields, with nutrient amounts kept as raw text, plus flags for edit
 * mode, errors and loading.
 */
package com.mivono.otterthrives.ui.food

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient

data class FoodEditorUiState(
    val name: String = "",
    val category: FoodCategory = FoodCategory.OTHER,
    val isFavorite: Boolean = false,
    val nutrientValues: Map<Nutrient, String> = emptyMap(),
    val isEditing: Boolean = false,
    val error: AppError? = null,
    val isLoading: Boolean = false,
) {
    /**
     * Only a blank name blocks saving; nutrient text is not checked here.
     */
    val isValid: Boolean
        get() = name.isNotBlank()
}
