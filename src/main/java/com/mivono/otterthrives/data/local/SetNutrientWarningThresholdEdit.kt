/*
 * Edit block that stores the nutrient warning threshold as given, with no range check, unlike the
 * search-limit edits.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.mivono.otterthrives.data.local.AppPreferences.Keys

internal class SetNutrientWarningThresholdEdit(
    private val threshold: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Keys.NUTRIENT_WARNING_THRESHOLD] = threshold
    }
}
