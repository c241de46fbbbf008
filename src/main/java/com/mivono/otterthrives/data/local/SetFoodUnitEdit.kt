/*
 * Edit block that stores the chosen food unit as its key value, not the FoodUnit object, replacing
 * any earlier choice.
 */
package com.mivono.otterthrives.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.mivono.otterthrives.data.local.AppPreferences.Keys
import com.mivono.otterthrives.model.FoodUnit

internal class SetFoodUnitEdit(
    private val unit: FoodUnit
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Keys.FOOD_UNIT] = unit.key
    }
}
