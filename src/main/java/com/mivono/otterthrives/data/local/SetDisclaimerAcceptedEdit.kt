/*
 * Edit block that stores the disclaimer-accepted flag, overwriting any earlier value, so passing
 * false resets acceptance.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.mivono.otterthrives.data.local.AppPreferences.Keys

internal class SetDisclaimerAcceptedEdit(
    private val accepted: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Keys.DISCLAIMER_ACCEPTED] = accepted
    }
}
