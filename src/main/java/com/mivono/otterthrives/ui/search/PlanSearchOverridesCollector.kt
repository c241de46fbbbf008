/*
 * Turns each emitted map of nutrient override preferences into min/max percent pairs, keeps them
 * on the view model, then merges them into the override list in the UI state.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.data.local.SearchNutrientOverridePreference
import com.mivono.otterthrives.model.Nutrient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlanSearchOverridesCollector(
    private val model: PlanSearchViewModel,
) : FlowCollector<Map<Nutrient, SearchNutrientOverridePreference>> {
    override suspend fun emit(value: Map<Nutrient, SearchNutrientOverridePreference>) {
        // Stored before the state update so that profile seeding in buildDefaultNutrientOverrides
        // also starts from these pairs.
        model.persistedOverrides = value.mapValues { (_, preference) ->
            preference.minPercent to preference.maxPercent
        }
        model._uiState.update { current ->
            current.copy(
                nutrientOverrides = model.applyPersistedOverrides(
                    current.nutrientOverrides,
                    model.persistedOverrides,
                ),
            )
        }
    }
}
