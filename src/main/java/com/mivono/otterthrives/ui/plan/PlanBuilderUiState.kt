/*
 * Holds the plan builder screen's state as one immutable snapshot: the plan being edited, the food
 * list, the active RDI profile and the nutrient maps; data-class copy produces each change.
 */
package com.mivono.otterthrives.ui.plan

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodUnit
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.PlanItem
import com.mivono.otterthrives.model.RdiProfile

data class PlanBuilderUiState(
    val name: String = "",
    val days: String = "1",
    val items: List<PlanItem> = emptyList(),
    val isFavorite: Boolean = false,
    val error: AppError? = null,
    val isEditing: Boolean = false,
    val foods: List<Food> = emptyList(),
    val activeProfile: RdiProfile? = null,
    val nutrients: Map<Nutrient, Double> = emptyMap(),
    val gapAnalysis: Map<Nutrient, Double> = emptyMap(),
    val warningThresholdPercent: Int = 20,
    val foodUnit: FoodUnit = FoodUnit.GRAMS
) {
    /**
     * Only the name counts here: a blank or whitespace-only name makes the state invalid, whatever
     * days or items hold.
     */
    val isValid: Boolean get() = name.isNotBlank()
}
