/*
 * Serializable copy of a Plan for export and import. from wraps each item's food as an
 * ExportableFood, and toPlan converts every food back when it rebuilds the Plan.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Plan
import com.mivono.otterthrives.model.PlanItem
import kotlinx.serialization.Serializable

@Serializable
data class ExportablePlan(
    val name: String,
    val days: Int = 1,
    val items: List<ExportablePlanItem>,
) {
    /**
     * Days below 1, such as 0 or -3 read from a file, become 1. Grams and sortOrder pass through
     * unchanged.
     */
    fun toPlan(): Plan = Plan(
        name = name,
        days = days.coerceAtLeast(1),
        items = items.map { PlanItem(food = it.food.toFood(), grams = it.grams, sortOrder = it.sortOrder) },
    )

    companion object {
        fun from(plan: Plan): ExportablePlan = ExportablePlan(
            name = plan.name,
            days = plan.days,
            items = plan.items.map { ExportablePlanItem(ExportableFood.from(it.food), it.grams, it.sortOrder) },
        )
    }
}
