/*
 * Builds the app's single Room database for Hilt and hands its DAOs to anything that injects them.
 * The database is created once for the singleton component, and each DAO provider just asks that
 * shared instance for its accessor.
 */
package com.mivono.otterthrives.di

import android.content.Context
import androidx.room.Room
import com.mivono.otterthrives.data.local.AppDatabase
import com.mivono.otterthrives.data.local.DatabaseSeeder
import com.mivono.otterthrives.data.local.FoodDao
import com.mivono.otterthrives.data.local.PlanDao
import com.mivono.otterthrives.data.local.RdiProfileDao
import com.mivono.otterthrives.data.local.ShoppingListDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        // The seeder resolves the database lazily, once it has been built
        lateinit var database: AppDatabase
        // The lambda captures the local variable and reads it only when called, so a call before
        // build() returns would throw UninitializedPropertyAccessException.
        database = Room.databaseBuilder(context, AppDatabase::class.java, "otter_thrives.db")
            .fallbackToDestructiveMigration(true)
            .addCallback(DatabaseSeeder(context) { database })
            .build()
        return database
    }

    /**
     * These providers carry no scope, so each injection calls the accessor again on the same
     * database.
     */
    @Provides
    fun provideFoodDao(database: AppDatabase): FoodDao = database.foodDao()

    @Provides
    fun providePlanDao(database: AppDatabase): PlanDao = database.planDao()

    @Provides
    fun provideRdiProfileDao(database: AppDatabase): RdiProfileDao = database.rdiProfileDao()

    @Provides
    fun provideShoppingListDao(database: AppDatabase): ShoppingListDao = database.shoppingListDao()
}
