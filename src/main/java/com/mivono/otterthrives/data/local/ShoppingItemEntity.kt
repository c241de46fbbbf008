/*
 * Defines shopping_item: each row ties one food, by grams, to one shopping list, with a checked
 * flag and a position. Both foreign-key columns are indexed, so cascades and lookups by list or
 * food need not scan the table.
 */
package com.mivono.otterthrives.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 购物清单中的单条食材；清单或食材被删除时该条目一并删除。
 */
@Entity(
    tableName = "shopping_item",
    foreignKeys = [
        ForeignKey(
            entity = ShoppingListEntity::class,
            parentColumns = ["id"],
            childColumns = ["shopping_list_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = FoodEntity::class,
            parentColumns = ["id"],
            childColumns = ["food_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("shopping_list_id"), Index("food_id")]
)
/**
 * An id of 0 lets SQLite assign one on insert; items with equal sortOrder come back in no set
 * order.
 */
data class ShoppingItemEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "shopping_list_id") val shoppingListId: Long,
    @ColumnInfo(name = "food_id") val foodId: Long,
    val grams: Double,
    @ColumnInfo(name = "is_checked") val isChecked: Boolean = false,
    @ColumnInfo(name = "sort_order") val sortOrder: Int = 0
)
