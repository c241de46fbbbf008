/*
 * Editor form state with nutrient fields kept as text, the loaded active and standard profiles,
 * and flags derived from them.
 */
package com.mivono.otterthrives.ui.rdi

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.RdiProfile

data class RdiProfileEditorUiState(
    val name: String = "",
    val targetValues: Map<Nutrient, String> = emptyMap(),
    val upperLimitValues: Map<Nutrient, String> = emptyMap(),
    val isPreset: Boolean = false,
    val activeProfile: RdiProfile? = null,
    val standardProfile: RdiProfile? = null,
    val profileId: Long = 0L,
    val error: AppError? = null,
    val isEditing: Boolean = false,
    val isLoading: Boolean = false
) {
    /**
     * Requiring profileId > 0 means the default id 0 never matches standard or active.
     */
    val isStandard: Boolean
        get() = profileId > 0L && profileId == standardProfile?.id

    val isActive: Boolean
        get() = profileId > 0L && profileId == activeProfile?.id

    /**
     * Validity checks only the name, not the nutrient texts.
     */
    val isValid: Boolean
        get() = name.isNotBlank()
}
