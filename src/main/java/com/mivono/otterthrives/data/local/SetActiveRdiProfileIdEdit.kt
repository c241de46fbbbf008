/*
 * Edit block that writes the active RDI profile id into a preferences transaction, removing the
 * key when the id is null.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.mivono.otterthrives.data.local.AppPreferences.Keys

internal class SetActiveRdiProfileIdEdit(
    private val id: Long?
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // A null id clears only the active key, and the standard profile id stays as stored.
        if (id != null) preferences[Keys.ACTIVE_RDI_PROFILE_ID] = id
        else preferences.remove(Keys.ACTIVE_RDI_PROFILE_ID)
        // Also store it as the standard profile when none is stored yet.
        if (id != null && preferences[Keys.STANDARD_RDI_PROFILE_ID] == null) {
            preferences[Keys.STANDARD_RDI_PROFILE_ID] = id
        }
    }
}
