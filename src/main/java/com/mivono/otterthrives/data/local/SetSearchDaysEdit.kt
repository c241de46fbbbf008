/*
 * Edit block that stores the number of search days, kept within 1 to 14.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.mivono.otterthrives.data.local.AppPreferences.Keys

internal class SetSearchDaysEdit(
    private val days: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // For example, 0 is stored as 1 and 30 is stored as 14.
        preferences[Keys.SEARCH_DAYS] = days.coerceIn(1, 14)
    }
}
