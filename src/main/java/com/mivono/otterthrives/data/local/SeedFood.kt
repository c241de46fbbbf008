package com.mivono.otterthrives.data.local

import kotlinx.serialization.Serializable

/**
 * 种子数据集中的食物条目格式。
 */
@Serializable
internal data class SeedFood(
    val fdcId: Int? = null,
    val name: String,
    val category: String,
    val publicationDate: String? = null,
    val nutrients: Map<String, Double>,
)
