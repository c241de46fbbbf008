/*
 * Planner screen content that only draws PlanList, with no state of its own.
 */
package com.mivono.otterthrives.ui.planner

import androidx.compose.runtime.Composable
import com.mivono.otterthrives.ui.plan.PlanList

@Composable
fun Planner() {
    PlanList()
}
