/*
 * One-off editor events: navigating back or showing an error.
 */
package com.mivono.otterthrives.ui.rdi

import com.mivono.otterthrives.model.AppError

sealed interface RdiProfileEditorEvent {
    data object NavigateBack : RdiProfileEditorEvent
    data class ShowError(val error: AppError) : RdiProfileEditorEvent
}
