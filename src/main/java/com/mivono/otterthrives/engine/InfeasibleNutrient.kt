package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Nutrient

/**
 * 单个不可行营养素的诊断信息：哪一侧约束过紧 + 可选的达成/要求百分比。
 */
data class InfeasibleNutrient(
    val nutrient: Nutrient,
    val bound: InfeasibleBound,
    /** 达成的百分比，可为 null。 */
    val achievedPercent: Double? = null,
    /** 要求的百分比，可为 null。 */
    val requiredPercent: Double? = null,
)
