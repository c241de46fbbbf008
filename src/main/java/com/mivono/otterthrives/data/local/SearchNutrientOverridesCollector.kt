/*
 * Turns each preferences snapshot into a map from each nutrient to its stored search override and
 * forwards that map downstream. Each snapshot produces exactly one downstream emission. When the
 * key is absent, the result is an empty map.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.Preferences
import com.mivono.otterthrives.model.Nutrient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal class SearchNutrientOverridesCollector(
    private val downstream: FlowCollector<Map<Nutrient, SearchNutrientOverridePreference>>,
    private val preferences: AppPreferences,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encoded = value[AppPreferences.Keys.SEARCH_NUTRIENT_OVERRIDES]
        // Entries with unknown nutrient keys are dropped; undecodable data yields an empty map.
        val overrides = encoded?.let {
            // runCatching also covers mapNotNull and toMap, so any failure while building the map
            // gives the empty map.
            runCatching {
                preferences.json.decodeFromString<List<SearchNutrientOverridePreference>>(it)
                    .mapNotNull { override ->
                        Nutrient.fromKey(override.nutrientKey)?.let { nutrient ->
                            nutrient to override
                        }
                    }
                    .toMap()
            }.getOrDefault(emptyMap())
        } ?: emptyMap()
        downstream.emit(overrides)
    }
}
