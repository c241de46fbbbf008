package com.mivono.otterthrives.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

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
