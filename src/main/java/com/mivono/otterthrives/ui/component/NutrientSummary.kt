package com.mivono.otterthrives.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.NutrientCategory
import com.mivono.otterthrives.model.RdiProfile
import com.mivono.pebble.Section

/** One nutrient's amount against its target, as a NutrientBar. */
@Composable
fun NutrientRow(nutrient: Nutrient, value: Double, target: Double?) {
    NutrientBar(nutrient, amount = value, target = target)
}

/**
 * One section per nutrient category, listing the nutrients present with their amount divided by
 * the plan's days against the profile's daily target and upper limit.
 */
@Composable
fun NutrientSummary(
    nutrients: Map<Nutrient, Double>,
    profile: RdiProfile?,
    warningThresholdPercent: Int,
    days: Int,
) {
    NutrientCategory.entries.forEach { category ->
        val present = Nutrient.entries.filter { it.category == category && (nutrients[it] ?: 0.0) > 0.0 }
        if (present.isNotEmpty()) {
            Section(title = stringResource(category.displayNameId)) {
                present.forEach { nutrient ->
                    item {
                        AppSectionColumn {
                            NutrientBar(
                                nutrient = nutrient,
                                amount = (nutrients[nutrient] ?: 0.0) / days,
                                target = profile?.targets?.get(nutrient),
                                upperLimit = profile?.upperLimits?.get(nutrient),
                                warningThresholdPercent = warningThresholdPercent,
                            )
                        }
                    }
                }
            }
        }
    }
}
