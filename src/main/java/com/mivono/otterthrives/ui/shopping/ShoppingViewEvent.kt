/*
 * One-off outputs for the shopping screen: three navigation targets and an error to show.
 */
package com.mivono.otterthrives.ui.shopping

import com.mivono.otterthrives.model.AppError

sealed interface ShoppingViewEvent {
    data object NavigateToBuilder : ShoppingViewEvent

    data object NavigateToSettings : ShoppingViewEvent

    data object NavigateToHistory : ShoppingViewEvent

    data class ShowError(
        val error: AppError,
    ) : ShoppingViewEvent
}
