/*
 * Edit block that saves the selected food ids as a JSON list string, or removes the key when the
 * collection is empty.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.mivono.otterthrives.data.local.AppPreferences.Keys
import kotlinx.serialization.encodeToString

internal class SetSearchSelectedFoodIdsEdit(
    private val ids: Collection<Long>,
    private val appPreferences: AppPreferences
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The ids go through toList() first, so any Collection type is encoded as a List<Long>.
        if (ids.isEmpty()) preferences.remove(Keys.SEARCH_SELECTED_FOOD_IDS)
        else preferences[Keys.SEARCH_SELECTED_FOOD_IDS] =
            appPreferences.json.encodeToString(ids.toList())
    }
}
