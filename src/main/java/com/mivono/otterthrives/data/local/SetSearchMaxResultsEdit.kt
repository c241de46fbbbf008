/*
 * Edit block that stores the maximum number of search results, kept within 1 to 200.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.mivono.otterthrives.data.local.AppPreferences.Keys

internal class SetSearchMaxResultsEdit(
    private val maxResults: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // A request for 500 is saved as 200, and a negative value is saved as 1.
        preferences[Keys.SEARCH_MAX_RESULTS] = maxResults.coerceIn(1, 200)
    }
}
