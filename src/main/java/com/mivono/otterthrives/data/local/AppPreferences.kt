/*
 * Persists user settings in one Preferences DataStore and exposes each as a Flow with a suspending
 * setter. Reads map the shared data stream, filling in defaults for absent keys and clamping the
 * integer settings into fixed ranges. Writes go through DataStore.edit, which applies each change
 * as one atomic read-modify-write. The two search collections are stored as JSON strings and
 * handled by separate flow and edit classes that are given this instance.
 */
package com.mivono.otterthrives.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.mivono.otterthrives.model.FoodUnit
import com.mivono.otterthrives.model.Nutrient
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/** The single DataStore file that holds every key in [AppPreferences.Keys]. */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Hilt supplies one shared instance, and the preferencesDataStore delegate keeps one DataStore for
 * the settings file, so every reader and writer sees the same data.
 */
@Singleton
class AppPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    // Values are found by these name strings, so renaming one leaves earlier saved values unread
    // and its reads fall back to the defaults.
    internal object Keys {
        val DISCLAIMER_ACCEPTED = booleanPreferencesKey("disclaimer_accepted")
        val ACTIVE_RDI_PROFILE_ID = longPreferencesKey("active_rdi_profile_id")
        val STANDARD_RDI_PROFILE_ID = longPreferencesKey("standard_rdi_profile_id")
        val FOOD_UNIT = stringPreferencesKey("food_unit")
        val NUTRIENT_WARNING_THRESHOLD = intPreferencesKey("nutrient_warning_threshold")
        val SEARCH_DAYS = intPreferencesKey("search_days")
        val SEARCH_MAX_RESULTS = intPreferencesKey("search_max_results")
        val SEARCH_SELECTED_FOOD_IDS = stringPreferencesKey("search_selected_food_ids")
        val SEARCH_NUTRIENT_OVERRIDES = stringPreferencesKey("search_nutrient_overrides")
    }

    // Each of these flows re-emits whenever any key in the file changes, not only its own key. A
    // missing key reads as false, so the disclaimer counts as not accepted until it is written.
    val disclaimerAccepted: Flow<Boolean> = context.dataStore.data.map {
        it[Keys.DISCLAIMER_ACCEPTED] ?: false
    }
    // edit suspends until the change is written, and a failed write throws to the caller.
    suspend fun setDisclaimerAccepted(accepted: Boolean) {
        context.dataStore.edit(SetDisclaimerAcceptedEdit(accepted))
    }

    // Emits null until an id has been stored, so callers must handle having no active profile.
    val activeRdiProfileId: Flow<Long?> = context.dataStore.data.map {
        it[Keys.ACTIVE_RDI_PROFILE_ID]
    }
    suspend fun setActiveRdiProfileId(id: Long?) {
        context.dataStore.edit(SetActiveRdiProfileIdEdit(id))
    }

    val standardRdiProfileId: Flow<Long?> = context.dataStore.data.map {
        it[Keys.STANDARD_RDI_PROFILE_ID]
    }
    suspend fun setStandardRdiProfileId(id: Long?) {
        context.dataStore.edit(SetStandardRdiProfileIdEdit(id))
    }

    // An absent key, or one that FoodUnit.fromKey maps to null, reads as GRAMS.
    val foodUnit: Flow<FoodUnit> = context.dataStore.data.map {
        FoodUnit.fromKey(it[Keys.FOOD_UNIT]) ?: FoodUnit.GRAMS
    }
    suspend fun setFoodUnit(unit: FoodUnit) {
        context.dataStore.edit(SetFoodUnitEdit(unit))
    }

    /**
     * Values are clamped on read, so an out-of-range stored value still reads as 0..100.
     */
    val nutrientWarningThreshold: Flow<Int> = context.dataStore.data.map {
        (it[Keys.NUTRIENT_WARNING_THRESHOLD] ?: 20).coerceIn(0, 100)
    }
    // Readers get this value clamped to 0..100 whatever is written, and 20 when nothing is stored.
    suspend fun setNutrientWarningThreshold(threshold: Int) {
        context.dataStore.edit(SetNutrientWarningThresholdEdit(threshold))
    }

    // Absent reads as 7; a stored 0 reads as 1 and a stored 30 as 14.
    val searchDays: Flow<Int> = context.dataStore.data.map {
        (it[Keys.SEARCH_DAYS] ?: 7)
            .coerceIn(1, 14)
    }
    suspend fun setSearchDays(days: Int) {
        context.dataStore.edit(SetSearchDaysEdit(days))
    }

    // Absent reads as 10; a stored 500 reads as 200.
    val searchMaxResults: Flow<Int> = context.dataStore.data.map {
        (it[Keys.SEARCH_MAX_RESULTS] ?: 10)
            .coerceIn(1, 200)
    }
    suspend fun setSearchMaxResults(maxResults: Int) {
        context.dataStore.edit(SetSearchMaxResultsEdit(maxResults))
    }

    /** Stored as a JSON array of food ids. */
    val searchSelectedFoodIds: Flow<Set<Long>> = SearchSelectedFoodIdsFlow(context.dataStore.data, this)
    suspend fun setSearchSelectedFoodIds(ids: Collection<Long>) {
        context.dataStore.edit(SetSearchSelectedFoodIdsEdit(ids, this))
    }

    /** Stored as a JSON list of per-nutrient settings, keyed by nutrient when read. */
    val searchNutrientOverrides: Flow<Map<Nutrient, SearchNutrientOverridePreference>> =
        // If the stored list names a nutrient twice, the later entry wins.
        SearchNutrientOverridesFlow(context.dataStore.data, this)
    // Callers pass plain integer pairs, while the flow above returns
    // SearchNutrientOverridePreference values per nutrient.
    suspend fun setSearchNutrientOverrides(overrides: Map<Nutrient, Pair<Int, Int>>) {
        // Each pair is stored as (minPercent, maxPercent) under the nutrient's key.
        context.dataStore.edit(SetSearchNutrientOverridesEdit(overrides, this))
    }

    /**
     * Declared after the flows that use it. This works because the flows read it only when
     * collected, after construction.
     */
    internal val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
}
