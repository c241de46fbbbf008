package com.mivono.otterthrives.ui.food

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.RdiProfile

/**
 * Holds an optional food, active RdiProfile and error, all null by default, while isLoading starts
 * true, so a default-built state reads as still loading rather than as an empty result.
 */
data class FoodDetailUiState(
    val food: Food? = null,
    val activeProfile: RdiProfile? = null,
    val error: AppError? = null,
    val isLoading: Boolean = true
)
