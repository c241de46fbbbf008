/*
 * One-off events from the RDI profile list, either opening the profile editor or showing an error.
 */
package com.mivono.otterthrives.ui.rdi

import com.mivono.otterthrives.model.AppError

sealed interface RdiProfileListEvent {
    /**
     * Carries the id of the existing profile the editor should open.
     */
    data class NavigateToEditor(val id: Long) : RdiProfileListEvent
    data object NavigateToNewEditor : RdiProfileListEvent
    data class ShowError(val error: AppError) : RdiProfileListEvent
}
