package com.mivono.otterthrives.data.local

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.mivono.otterthrives.model.FoodUnit
import com.mivono.otterthrives.model.Nutrient
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class AppPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * These names are the persisted keys. Renaming one leaves earlier values unread.
     */
    private object Keys {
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

    val disclaimerAccepted: Flow<Boolean> = context.dataStore.data.map {
        it[Keys.DISCLAIMER_ACCEPTED] ?: false
    }
    suspend fun setDisclaimerAccepted(accepted: Boolean) {
        context.dataStore.edit { it[Keys.DISCLAIMER_ACCEPTED] = accepted }
    }

    val activeRdiProfileId: Flow<Long?> = context.dataStore.data.map {
        it[Keys.ACTIVE_RDI_PROFILE_ID]
    }
    suspend fun setActiveRdiProfileId(id: Long?) {
        context.dataStore.edit {
            // Removing the key makes the flow emit null instead of a stale id.
            if (id == null) it.remove(Keys.ACTIVE_RDI_PROFILE_ID)
            else it[Keys.ACTIVE_RDI_PROFILE_ID] = id
        }
    }

    val standardRdiProfileId: Flow<Long?> = context.dataStore.data.map {
        it[Keys.STANDARD_RDI_PROFILE_ID]
    }
    suspend fun setStandardRdiProfileId(id: Long?) {
        context.dataStore.edit {
            if (id == null) it.remove(Keys.STANDARD_RDI_PROFILE_ID)
            else it[Keys.STANDARD_RDI_PROFILE_ID] = id
        }
    }

    val foodUnit: Flow<FoodUnit> = context.dataStore.data.map {
        FoodUnit.fromStorage(it[Keys.FOOD_UNIT])
    }
    suspend fun setFoodUnit(unit: FoodUnit) {
        // Stores the enum name, so renaming a constant changes what is read back.
        context.dataStore.edit { it[Keys.FOOD_UNIT] = unit.name }
    }

    /**
     * Values are clamped both on write and on read, so an out-of-range stored value still reads as
     * 0..100.
     */
    val nutrientWarningThreshold: Flow<Int> = context.dataStore.data.map {
        (it[Keys.NUTRIENT_WARNING_THRESHOLD] ?: 99).coerceIn(0, 100)
    }
    suspend fun setNutrientWarningThreshold(threshold: Int) {
        context.dataStore.edit {
            it[Keys.NUTRIENT_WARNING_THRESHOLD] = threshold.coerceIn(0, 100)
        }
    }

    val searchDays: Flow<Int> = context.dataStore.data.map {
        (it[Keys.SEARCH_DAYS] ?: com.mivono.otterthrives.ui.radar.RadarDefaults.DAYS)
            .coerceIn(1, 365)
    }
    suspend fun setSearchDays(days: Int) {
        context.dataStore.edit { it[Keys.SEARCH_DAYS] = days.coerceIn(1, 365) }
    }

    val searchMaxResults: Flow<Int> = context.dataStore.data.map {
        (it[Keys.SEARCH_MAX_RESULTS] ?: com.mivono.otterthrives.ui.radar.RadarDefaults.MAX_RESULTS)
            .coerceIn(1, 1000)
    }
    suspend fun setSearchMaxResults(maxResults: Int) {
        context.dataStore.edit { it[Keys.SEARCH_MAX_RESULTS] = maxResults.coerceIn(1, 1000) }
    }

    /** Stored as a JSON array of food ids. */
    val searchSelectedFoodIds: Flow<Set<Long>> = context.dataStore.data.map {
        // Malformed JSON throws inside the flow rather than yielding an empty set.
        it[Keys.SEARCH_SELECTED_FOOD_IDS]?.let { raw -> json.decodeFromString<Set<Long>>(raw) }.orEmpty()
    }
    suspend fun setSearchSelectedFoodIds(ids: Collection<Long>) {
        // Sorting gives the same stored string for the same ids in any order. Duplicates collapse.
        context.dataStore.edit { it[Keys.SEARCH_SELECTED_FOOD_IDS] = json.encodeToString<Set<Long>>(ids.toSortedSet()) }
    }

    /** Stored as a JSON list of per-nutrient settings, keyed by nutrient when read. */
    val searchNutrientOverrides: Flow<Map<Nutrient, SearchNutrientOverridePreference>> = context.dataStore.data.map {
        // If the stored list names a nutrient twice, the later entry wins. Malformed JSON throws
        // inside the flow.
        it[Keys.SEARCH_NUTRIENT_OVERRIDES]
            ?.let { raw -> json.decodeFromString<List<SearchNutrientOverridePreference>>(raw) }
            ?.associateBy { setting -> setting.nutrient }
            .orEmpty()
    }
    suspend fun setSearchNutrientOverrides(overrides: Map<Nutrient, Pair<Int, Int>>) {
        context.dataStore.edit {
            // A pair of (1, 150) is stored as enabled with level 100; any first value other than 1
            // means disabled. Sorting by code keeps the stored text the same for the same map.
            it[Keys.SEARCH_NUTRIENT_OVERRIDES] = json.encodeToString(overrides.map { (nutrient, value) ->
                SearchNutrientOverridePreference(
                    nutrient = nutrient,
                    enabled = value.first == 1,
                    level = value.second.coerceIn(0, 100)
                )
            }.sortedBy { value -> value.nutrient.code })
        }
    }

    /**
     * Declared after the flows that use it. This works because the map lambdas run only when a
     * flow is collected, after construction.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
}
