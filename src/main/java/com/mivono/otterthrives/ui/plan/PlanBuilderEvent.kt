/*
 * One-shot outcomes sent back to the screen: go back, or show an error.
 */
package com.mivono.otterthrives.ui.plan

import com.mivono.otterthrives.model.AppError

sealed interface PlanBuilderEvent {

    data object NavigateBack : PlanBuilderEvent

    data class ShowError(
        val error: AppError,
    ) : PlanBuilderEvent
}
