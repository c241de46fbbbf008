/*
 * Editor screen actions: field edits, saving, and marking the profile active or standard.
 */
package com.mivono.otterthrives.ui.rdi

import com.mivono.otterthrives.model.Nutrient

sealed interface RdiProfileEditorAction {
    data class OnNameChange(val name: String) : RdiProfileEditorAction
    /**
     * Value is raw text, as kept in the editor state's string maps.
     */
    data class OnTargetChange(val nutrient: Nutrient, val value: String) : RdiProfileEditorAction
    data class OnUpperLimitChange(val nutrient: Nutrient, val value: String) : RdiProfileEditorAction
    data object OnSave : RdiProfileEditorAction
    data object OnSetActive : RdiProfileEditorAction
    data object OnSetAsStandard : RdiProfileEditorAction
}
