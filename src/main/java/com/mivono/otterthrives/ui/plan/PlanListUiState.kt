/*
 * Snapshot of the plan list screen; isLoading starts true, so a fresh state reads as loading
 * before any plans arrive.
 */
package com.mivono.otterthrives.ui.plan

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Plan

data class PlanListUiState(
    val plans: List<Plan> = emptyList(),
    val error: AppError? = null,
    val isLoading: Boolean = true
)
