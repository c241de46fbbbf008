/*
 * Declares the Room database of six entity tables at schema version 3. Converters handles column
 * types Room cannot store directly, and there is one DAO accessor for each feature area.
 */
package com.mivono.otterthrives.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [
        FoodEntity::class,
        PlanEntity::class,
        PlanItemEntity::class,
        RdiProfileEntity::class,
        ShoppingListEntity::class,
        ShoppingItemEntity::class,
    ],
    version = 3,
    exportSchema = false,
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun foodDao(): FoodDao
    abstract fun planDao(): PlanDao
    abstract fun rdiProfileDao(): RdiProfileDao
    abstract fun shoppingListDao(): ShoppingListDao
}
