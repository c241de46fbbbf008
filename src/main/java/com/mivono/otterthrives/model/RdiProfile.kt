/*
 * A named set of per-nutrient targets and upper limits, flagged when it is a preset.
 */
package com.mivono.otterthrives.model

data class RdiProfile(
    val id: Long = 0,
    val name: String,
    val targets: Map<Nutrient, Double> = emptyMap(),
    val upperLimits: Map<Nutrient, Double> = emptyMap(),
    val isPreset: Boolean = false,
    val createTime: Long = System.currentTimeMillis()
)
