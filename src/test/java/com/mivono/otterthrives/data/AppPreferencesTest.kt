/*
 * Checks AppPreferences against the real DataStore under Robolectric. The test clears the store,
 * reads every default, then writes each setting and reads it back through its flow. The assertions
 * pin the ranges the setters clamp to, and what the collection settings keep for duplicate and
 * empty input. Each read uses first(), so it sees the value left by the suspend write just before
 * it.
 */
package com.mivono.otterthrives.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.data.local.AppPreferences
import com.mivono.otterthrives.data.local.SearchNutrientOverridePreference
import com.mivono.otterthrives.data.local.dataStore
import com.mivono.otterthrives.model.FoodUnit
import com.mivono.otterthrives.model.Nutrient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun defaultsThenEachWrittenPreferenceReadsBack() = runBlocking {
        // The DataStore singleton outlives each Robolectric test.
        context.dataStore.edit { it.clear() }
        val prefs = AppPreferences(context)
        // Expected defaults: grams as the unit, a warning threshold of 20, 7 search days and 10
        // search results.
        assertEquals(
            listOf(FoodUnit.GRAMS, 20, 7, 10),
            listOf(prefs.foodUnit.first(), prefs.nutrientWarningThreshold.first(), prefs.searchDays.first(), prefs.searchMaxResults.first()),
        )

        prefs.setFoodUnit(FoodUnit.OUNCES)
        assertEquals(FoodUnit.OUNCES, prefs.foodUnit.first())
        prefs.setNutrientWarningThreshold(30)
        assertEquals(30, prefs.nutrientWarningThreshold.first())
        // 150 lies above the allowed range, so it reads back as 100; the threshold is capped
        // there.
        prefs.setNutrientWarningThreshold(150)
        assertEquals(100, prefs.nutrientWarningThreshold.first())

        // 30 days and 500 results read back as 14 and 200, the top of each range. Zero for both
        // reads back as 1, the bottom.
        prefs.setSearchDays(30)
        prefs.setSearchMaxResults(500)
        assertEquals(14 to 200, prefs.searchDays.first() to prefs.searchMaxResults.first())
        prefs.setSearchDays(0)
        prefs.setSearchMaxResults(0)
        assertEquals(1 to 1, prefs.searchDays.first() to prefs.searchMaxResults.first())

        // Order and duplicates are not kept: [3, 1, 3] reads back as the set {1, 3}.
        prefs.setSearchSelectedFoodIds(listOf(3L, 1L, 3L))
        assertEquals(setOf(1L, 3L), prefs.searchSelectedFoodIds.first())
        // Each pair is a (min, max) percent. It reads back as a SearchNutrientOverridePreference
        // carrying the nutrient's lowercase key.
        prefs.setSearchNutrientOverrides(mapOf(Nutrient.PROTEIN to (80 to 150), Nutrient.SODIUM to (0 to 90)))
        assertEquals(
            mapOf(
                Nutrient.PROTEIN to SearchNutrientOverridePreference("protein", 80, 150),
                Nutrient.SODIUM to SearchNutrientOverridePreference("sodium", 0, 90),
            ),
            prefs.searchNutrientOverrides.first(),
        )
        // Empty input is stored as empty; it does not keep the previous set or map.
        prefs.setSearchSelectedFoodIds(emptyList())
        prefs.setSearchNutrientOverrides(emptyMap())
        assertEquals(emptySet<Long>(), prefs.searchSelectedFoodIds.first())
        assertEquals(emptyMap<Nutrient, Any>(), prefs.searchNutrientOverrides.first())
    }
}
