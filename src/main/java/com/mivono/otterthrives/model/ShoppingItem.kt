/*
 * Holds one food's gram amount, its checked state and sort position.
 */
package com.mivono.otterthrives.model

data class ShoppingItem(
    val id: Long = 0,
    val food: Food,
    val grams: Double,
    val isChecked: Boolean = false,
    val sortOrder: Int = 0,
)
