/*
 * Cold flow that maps a preferences flow to nutrient override maps. It wraps each incoming
 * collector in a SearchNutrientOverridesCollector, so nothing is read from upstream until collect
 * runs.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.Preferences
import com.mivono.otterthrives.model.Nutrient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchNutrientOverridesFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: AppPreferences,
) : Flow<Map<Nutrient, SearchNutrientOverridePreference>> {
    override suspend fun collect(
        collector: FlowCollector<Map<Nutrient, SearchNutrientOverridePreference>>,
    ) {
        // Each call starts its own upstream collection and suspends until that collection ends.
        upstream.collect(SearchNutrientOverridesCollector(collector, preferences))
    }
}
