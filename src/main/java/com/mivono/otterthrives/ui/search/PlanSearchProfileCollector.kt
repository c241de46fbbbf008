/*
 * Puts the emitted profile into the UI state and, when no overrides exist yet and the profile is
 * not null, seeds the nutrient overrides from it. The helper below makes one override per nutrient
 * whose profile target is above zero, preferring persisted percents over the nutrient's defaults.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.RdiProfile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlanSearchProfileCollector(
    private val model: PlanSearchViewModel,
) : FlowCollector<RdiProfile?> {
    override suspend fun emit(value: RdiProfile?) {
        // A null profile clears activeProfile but keeps any existing overrides.
        model._uiState.update { current ->
            current.copy(
                activeProfile = value,
                // Seed overrides from the profile only when none exist yet
                nutrientOverrides = if (current.nutrientOverrides.isEmpty() && value != null) {
                    model.buildDefaultNutrientOverrides(value, model.persistedOverrides)
                } else current.nutrientOverrides,
            )
        }
    }
}

internal fun PlanSearchViewModel.buildDefaultNutrientOverrides(
    profile: RdiProfile,
    persistedOverrides: Map<Nutrient, Pair<Int, Int>> = emptyMap(),
): List<NutrientOverride> =
    Nutrient.entries.filter { (profile.targets[it] ?: 0.0) > 0.0 }.map { nutrient ->
        val ulCap = ulPercent(nutrient, profile.targets, profile.upperLimits)
            ?: Int.MAX_VALUE
        val persisted = persistedOverrides[nutrient]
        // Only the max is capped by the upper-limit percent. With no limit the cap is
        // Int.MAX_VALUE, so a max of 300 stays 300. A persisted min is kept as it is.
        NutrientOverride(
            nutrient = nutrient,
            minPercent = persisted?.first ?: nutrient.defaultMinPercent,
            maxPercent = minOf(persisted?.second ?: nutrient.defaultMaxPercent, ulCap),
        )
    }
