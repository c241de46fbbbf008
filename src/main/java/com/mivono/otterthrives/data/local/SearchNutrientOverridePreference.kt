package com.mivono.otterthrives.data.local

import kotlinx.serialization.Serializable

/**
 * 持久化的搜索范围值。
 */
@Serializable
data class SearchNutrientOverridePreference(
    val nutrientKey: String,
    val minPercent: Int,
    val maxPercent: Int,
)
