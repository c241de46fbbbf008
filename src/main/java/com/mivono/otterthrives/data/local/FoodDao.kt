/*
 * Room data access for the foods table: a live sorted list, single and bulk writes, favorite
 * toggling, deletion and lookups.
 */
package com.mivono.otterthrives.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface FoodDao {
    /**
     * Favorites come first, then names A to Z. The Flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM foods ORDER BY isFavorite DESC, name ASC")
    fun observeAll(): Flow<List<FoodEntity>>

    @Upsert
    suspend fun upsert(entity: FoodEntity): Long

    /**
     * IGNORE silently drops rows that conflict with an existing key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(entities: List<FoodEntity>)

    @Query("UPDATE foods SET isFavorite = :isFavorite WHERE id = :id")
    suspend fun updateFavorite(id: Long, isFavorite: Boolean)

    /**
     * USDA rows never match this delete, so passing their id changes nothing and raises no error.
     */
    @Query("DELETE FROM foods WHERE id = :id AND isUSDA = 0")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM foods WHERE id = :id")
    suspend fun findById(id: Long): FoodEntity?

    @Query("SELECT COUNT(*) FROM foods WHERE isUSDA = 1")
    suspend fun countUSDA(): Int
}
