package com.mivono.otterthrives.data.local

import kotlinx.serialization.Serializable

/**
 * 种子数据集中的 RDI 预设方案格式；键为 Nutrient.key。
 */
@Serializable
internal data class SeedRdiProfile(
    val name: String,
    val targets: Map<String, Double>,
    val upperLimits: Map<String, Double>? = null,
)
