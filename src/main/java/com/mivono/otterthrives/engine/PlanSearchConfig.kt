/*
 * Immutable inputs for a plan search: candidate foods, per-nutrient targets and upper limits, a
 * day count, a global percent window that per-nutrient pairs may override, and a result cap.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.Nutrient

data class PlanSearchConfig(
    val foods: List<Food>,
    /** 每种营养素的达标目标。 */
    val targets: Map<Nutrient, Double>,
    /** 每种营养素的上限。 */
    val upperLimits: Map<Nutrient, Double>,
    val days: Int,
    /** 全局百分比下限。 */
    val globalMinPercent: Double,
    /** 全局百分比上限。 */
    val globalMaxPercent: Double,
    /** 按营养素覆盖的百分比范围。 */
    val nutrientOverrides: Map<Nutrient, Pair<Double, Double>>,
    val maxResults: Int,
)
