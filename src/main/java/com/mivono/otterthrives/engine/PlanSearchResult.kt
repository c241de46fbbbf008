/*
 * Immutable result of one plan search: the chosen foods, each paired with its gram amount, plus
 * the summed nutrient totals.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.Nutrient

data class PlanSearchResult(
    /** 食物及其克数。 */
    val foodQuantities: List<Pair<Food, Double>>,
    /** 总营养量。 */
    val totalNutrients: Map<Nutrient, Double>,
)
