/*
 * Named, immutable group of items; createTime defaults to epoch milliseconds at construction.
 */
package com.mivono.otterthrives.model

data class ShoppingList(
    val id: Long = 0,
    val name: String,
    val multiplier: Double = 1.0,
    val days: Int = 1,
    val items: List<ShoppingItem> = emptyList(),
    val isCompleted: Boolean = false,
    val createTime: Long = System.currentTimeMillis(),
)
