/*
 * Edit block that saves per-nutrient search overrides as one JSON string, using the Json instance
 * from AppPreferences, and drops the key when the map is empty.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.mivono.otterthrives.data.local.AppPreferences.Keys
import com.mivono.otterthrives.model.Nutrient
import kotlinx.serialization.encodeToString

internal class SetSearchNutrientOverridesEdit(
    private val overrides: Map<Nutrient, Pair<Int, Int>>,
    private val appPreferences: AppPreferences
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // With no overrides the key is removed, so no empty list is ever written.
        if (overrides.isEmpty()) preferences.remove(Keys.SEARCH_NUTRIENT_OVERRIDES)
        else {
            // Each entry keeps the nutrient's key and both Ints in pair order, so a nutrient
            // mapped to (5, 10) is saved as its key, 5, 10.
            val encoded = overrides.map { (n, v) ->
                SearchNutrientOverridePreference(n.key, v.first, v.second)
            }
            preferences[Keys.SEARCH_NUTRIENT_OVERRIDES] =
                appPreferences.json.encodeToString(encoded)
        }
    }
}
