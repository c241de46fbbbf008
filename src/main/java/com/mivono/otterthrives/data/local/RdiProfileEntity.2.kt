package com.mivono.otterthrives.data.local

import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.RdiProfile

/**
 * 将 Entity 转换为业务模型。
 */
fun RdiProfileEntity.toRdiProfile(): RdiProfile {
    // Stored keys that Nutrient.fromKey does not recognize are dropped, so unknown nutrients
    // vanish on load rather than failing.
    return RdiProfile(
        id = id,
        name = name,
        isPreset = isPreset,
        createTime = createTime,
        targets = targets.mapNotNull { (key, value) -> Nutrient.fromKey(key)?.let { it to value } }.toMap(),
        upperLimits = upperLimits.mapNotNull { (key, value) -> Nutrient.fromKey(key)?.let { it to value } }.toMap(),
    )
}

/**
 * 将业务模型转换为可存储的 Entity。
 */
fun RdiProfile.toEntity(): RdiProfileEntity {
    // Keys are stored as nutrient.key strings, which toRdiProfile maps back through
    // Nutrient.fromKey.
    return RdiProfileEntity(
        id = id,
        name = name,
        isPreset = isPreset,
        createTime = createTime,
        targets = targets.mapKeys { (nutrient, _) -> nutrient.key },
        upperLimits = upperLimits.mapKeys { (nutrient, _) -> nutrient.key },
    )
}
