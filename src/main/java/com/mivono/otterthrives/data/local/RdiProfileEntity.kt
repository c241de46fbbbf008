/*
 * Room entity for the rdi_profile table, plus mappers to and from the RdiProfile model. The entity
 * keys its target and upper-limit maps by plain strings, which the DAO turns into text columns
 * through Converters. The mappers translate those keys with Nutrient.fromKey and nutrient.key.
 */
package com.mivono.otterthrives.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.RdiProfile

/**
 * RDI 方案实体；is_preset=1 表示预设方案。
 */
@Entity(tableName = "rdi_profile")
data class RdiProfileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val targets: Map<String, Double>,
    @ColumnInfo(name = "upper_limits") val upperLimits: Map<String, Double>,
    @ColumnInfo(name = "is_preset") val isPreset: Boolean = false,
    @ColumnInfo(name = "create_time") val createTime: Long
)

/**
 * 将 Entity 转换为业务模型。
 */
fun RdiProfileEntity.toRdiProfile(): RdiProfile {
    /**
     * Any key that Nutrient.fromKey returns null for is silently dropped. For example, a stored
     * "unknownKey" entry vanishes from the model, and saving it back through toEntity removes it
     * from the row.
     */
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
    // id passes through unchanged. A model with id 0 makes the DAO's upsert insert a new
    // auto-numbered row, while a nonzero id replaces that row.
    return RdiProfileEntity(
        id = id,
        name = name,
        isPreset = isPreset,
        createTime = createTime,
        targets = targets.mapKeys { (nutrient, _) -> nutrient.key },
        upperLimits = upperLimits.mapKeys { (nutrient, _) -> nutrient.key },
    )
}
