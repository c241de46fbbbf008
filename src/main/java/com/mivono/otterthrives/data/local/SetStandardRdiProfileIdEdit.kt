/*
 * Edit block that sets the standard RDI profile id, or removes it for null, without touching the
 * active profile key.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.mivono.otterthrives.data.local.AppPreferences.Keys

internal class SetStandardRdiProfileIdEdit(
    private val id: Long?
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        if (id != null) preferences[Keys.STANDARD_RDI_PROFILE_ID] = id
        else preferences.remove(Keys.STANDARD_RDI_PROFILE_ID)
    }
}
