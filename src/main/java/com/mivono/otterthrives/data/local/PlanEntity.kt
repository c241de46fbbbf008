/*
 * Room entity for the plan table, holding a plan's name, day count, favourite flag and creation
 * time.
 */
package com.mivono.otterthrives.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With the default id of 0, Room assigns a new key on insert.
 */
@Entity(tableName = "plan")
data class PlanEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val days: Int = 1,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean = false,
    @ColumnInfo(name = "create_time") val createTime: Long
)
