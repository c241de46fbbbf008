/*
 * Decodes the JSON list of selected food ids in each preferences snapshot into a set and emits it
 * downstream once per snapshot.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

internal class SearchSelectedFoodIdsCollector(
    private val downstream: FlowCollector<Set<Long>>,
    private val preferences: AppPreferences,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val encoded = value[AppPreferences.Keys.SEARCH_SELECTED_FOOD_IDS]
        // Missing or undecodable data yields an empty set.
        val ids = encoded?.let {
            runCatching {
                // toSet removes repeated ids and keeps first-seen order. For example, [3, 3, 7]
                // becomes {3, 7}.
                preferences.json.decodeFromString<List<Long>>(it).toSet()
            }.getOrDefault(emptySet())
        } ?: emptySet()
        downstream.emit(ids)
    }
}
