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
        // Seeding runs in a separate IO coroutine, so onCreate returns before any rows exist. The
        // database is fetched from the provider only inside that coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val database = databaseProvider()
            seedUSDAFoods(database)
            seedRdiPresets(database)
        }
    }

    private suspend fun seedUSDAFoods(database: AppDatabase) {
        val dao = database.foodDao()
        // Skips the whole file if any USDA row already exists, so seeding never adds a second
        // copy.
        if (dao.countUSDA() > 0) return
        val json = context.assets.open("usda_foods.json")
            .bufferedReader()
            .use { it.readText() }
        val seeds = Json.decodeFromString(ListSerializer(SeedFood.serializer()), json)
        val now = System.currentTimeMillis()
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
        // Presets are checked independently of foods; any existing preset skips this file.
        if (dao.countPresets() > 0) return
        val json = context.assets.open("rdi_presets.json")
            .bufferedReader()
            .use { it.readText() }
        val seeds = Json.decodeFromString(ListSerializer(SeedRdiProfile.serializer()), json)
        val now = System.currentTimeMillis()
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
