/*
 * State for building a shopping list from chosen plans; by default it is loading, empty and
 * error-free.
 */
package com.mivono.otterthrives.ui.shopping

import androidx.compose.runtime.Stable
import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Plan

@Stable
data class ShoppingListBuilderUiState(
    val name: String = "",
    val plans: List<Plan> = emptyList(),
    val selectedPlans: Map<Long, Int> = emptyMap(), // Plan ID to quantity
    val error: AppError? = null,
    val isLoading: Boolean = true,
) {
    /**
     * True once any plan is selected; the name is not checked here.
     */
    val isValid: Boolean get() = selectedPlans.isNotEmpty()
}
