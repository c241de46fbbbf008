/*
 * A named, time-stamped list of food items spanning a number of days, optionally marked favourite.
 */
package com.mivono.otterthrives.model

data class Plan(
    val id: Long = 0,
    val name: String,
    val days: Int = 1,
    val items: List<PlanItem> = emptyList(),
    val isFavorite: Boolean = false,
    val createTime: Long = System.currentTimeMillis()
)
