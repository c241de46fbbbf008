package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.Nutrient

/** Per-nutrient configuration: which nutrient + the min/max target percentages. */
data class NutrientOverride(
    val nutrient: Nutrient,
    val minPercent: Int = 80,
    val maxPercent: Int = 110,
)
