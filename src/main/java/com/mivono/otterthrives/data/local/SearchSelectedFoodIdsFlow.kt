/*
 * Cold flow that maps a preferences flow to sets of selected food ids through
 * SearchSelectedFoodIdsCollector. Equal consecutive sets are still emitted.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchSelectedFoodIdsFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: AppPreferences,
) : Flow<Set<Long>> {
    override suspend fun collect(collector: FlowCollector<Set<Long>>) {
        upstream.collect(SearchSelectedFoodIdsCollector(collector, preferences))
    }
}
