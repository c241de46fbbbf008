/*
 * One food in a plan with its gram amount and position.
 */
package com.mivono.otterthrives.model

data class PlanItem(
    val id: Long = 0,
    val food: Food,
    val grams: Double,
    val sortOrder: Int = 0
)
