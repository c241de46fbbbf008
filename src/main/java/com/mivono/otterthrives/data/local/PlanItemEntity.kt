/*
 * Room entity for the plan_item table. Each row records a gram amount of one food within one plan,
 * and sort_order holds the row's position. Its two foreign keys tie each row to a PlanEntity and a
 * FoodEntity row.
 */
package com.mivono.otterthrives.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 方案中的单条食材记录。
 * - foodId 为 nullable：关联食材被删除后置 null，保留该条目。
 * - onDelete = CASCADE：plan 被删除时自动级联删除其下所有 item。
 * - onDelete = SET_NULL：food 被删除时对应 item 的 foodId 自动置空。
 */
@Entity(
    tableName = "plan_item",
    foreignKeys = [
        ForeignKey(
            entity = PlanEntity::class,
            parentColumns = ["id"],
            childColumns = ["plan_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = FoodEntity::class,
            parentColumns = ["id"],
            childColumns = ["food_id"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [Index("plan_id"), Index("food_id")]
)
/**
 * Indexing plan_id and food_id lets the cascade and SET_NULL actions find child rows without a
 * full table scan. sortOrder defaults to 0, so items inserted without one all share the same
 * position.
 */
data class PlanItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "plan_id") val planId: Long,
    @ColumnInfo(name = "food_id") val foodId: Long?,   // nullable：食材被删除后置 null
    val grams: Double,
    @ColumnInfo(name = "sort_order") val sortOrder: Int = 0
)
