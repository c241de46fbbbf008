/*
 * Fills the foods and RDI profile tables from two bundled JSON assets when Room creates the
 * database file. The work runs in a coroutine on the IO dispatcher. Foods are seeded first, then
 * presets. Each step returns early if its count query already finds seeded rows, so repeated runs
 * add nothing. If the foods step throws, the presets step is skipped. Foods whose names appear in
 * DEFAULT_FAVORITE_NAMES are inserted as favorites.
 */
package com.mivono.otterthrives.data.local

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * On first open, populates the Room tables from bundled asset JSON.
 */
class DatabaseSeeder(
    private val context: Context,
    private val databaseProvider: () -> AppDatabase
) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // This scope is new and not tied to any lifecycle, so onCreate returns before seeding
        // finishes and early queries may see empty tables.
        CoroutineScope(Dispatchers.IO).launch {
            // The DAOs hang off AppDatabase rather than the raw SupportSQLiteDatabase passed in,
            // so the instance is fetched through the provider inside the coroutine.
            val database = databaseProvider()
            seedUSDAFoods(database)
            seedRdiPresets(database)
        }
    }

    private suspend fun seedUSDAFoods(database: AppDatabase) {
        val dao = database.foodDao()
        // Only rows flagged isUSDA count, so user-created foods do not block seeding.
        if (dao.countUSDA() > 0) return
        val json = context.assets.open("usda_foods.json")
            .bufferedReader()
            .use { it.readText() }
        // The whole list is decoded at once, so one malformed entry throws and no food is
        // inserted.
        val seeds = Json.decodeFromString(ListSerializer(SeedFood.serializer()), json)
        // All seeded rows share one creation timestamp.
        val now = System.currentTimeMillis()
        // insertAll ignores conflicting rows. A seed without fdcId is stored with 0, and favorite
        // status needs an exact, case-sensitive name match.
        dao.insertAll(
            seeds.map { seed ->
                FoodEntity(
                    name = seed.name,
                    category = seed.category,
                    nutrients = seed.nutrients,
                    isUSDA = true,
                    isFavorite = seed.name in DEFAULT_FAVORITE_NAMES,
                    createTime = now,
                    fdcId = seed.fdcId ?: 0,
                    fdcPublicationDate = seed.publicationDate
                )
            }
        )
    }

    private suspend fun seedRdiPresets(database: AppDatabase) {
        val dao = database.rdiProfileDao()
        // Only preset rows are counted, so user-made profiles do not prevent seeding.
        if (dao.countPresets() > 0) return
        val json = context.assets.open("rdi_presets.json")
            .bufferedReader()
            .use { it.readText() }
        // Decoding is all-or-nothing here as well.
        val seeds = Json.decodeFromString(ListSerializer(SeedRdiProfile.serializer()), json)
        val now = System.currentTimeMillis()
        // A missing upperLimits becomes an empty map, so stored profiles never hold null limits.
        dao.insertAll(
            seeds.map { seed ->
                RdiProfileEntity(
                    name = seed.name,
                    targets = seed.targets,
                    upperLimits = seed.upperLimits ?: emptyMap(),
                    isPreset = true,
                    createTime = now
                )
            }
        )
    }
}

// Foods marked as favorite when seeding (names must match usda_foods.json)
internal val DEFAULT_FAVORITE_NAMES = setOf(
    "Broccoli, Raw",
    "Spinach, Baby",
    "Carrots, Baby, Raw",
    "Tomato, Roma",
    "Onions, Yellow, Raw",
    "Garlic, Raw",
    "Cucumber, With Peel, Raw",
    "Lettuce, Romaine, Green, Raw",
    "Cabbage, Green, Raw",
    "Kale, Raw",
    "Cauliflower, Raw",
    "Sweet Potatoes, Orange Flesh, Without Skin, Raw",
    "Potatoes, Gold, Without Skin, Raw",
    "Apples, Gala, With Skin, Raw",
    "Bananas, Ripe and Slightly Ripe, Raw",
    "Oranges, Raw, Navels",
    "Blueberries, Raw",
    "Strawberries, Raw",
    "Oats, Whole Grain, Rolled, Old Fashioned",
    "Rice, Brown, Long Grain, Unenriched, Raw",
    "Bread, Whole-Wheat, Commercially Prepared",
    "Eggs, Grade A, Large, Egg Whole",
    "Chicken, Breast, Boneless, Skinless, Raw",
    "Fish, Tuna, Light, Canned In Water, Drained Solids",
    "Yogurt, Greek, Plain, Nonfat",
    "Lentils, Dry",
    "Beans, Black, Canned, Sodium Added, Drained and Rinsed",
    "Peanut Butter, Smooth Style, With Salt",
    "Milk, Reduced Fat, Fluid, 2% Milkfat, With Added Vitamin A and Vitamin D",
    "Oil, Olive, Extra Virgin",
    "Salt, Table, Iodized"
)
