/*
 * Binds one profile to a selection callback; invoking it passes that profile's id.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.RdiProfile

internal class ProfileSelectAction(
    private val onSelect: (Long) -> Unit,
    private val profile: RdiProfile
) : () -> Unit {
    override fun invoke() {
        onSelect(profile.id)
    }
}
