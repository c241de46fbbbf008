/*
 * Declares how foods are stored and observed: a Flow of all foods for observers, plus suspend
 * calls to look up, create (returning the new id), update, delete and toggle the favorite flag.
 */
package com.mivono.otterthrives.data.repository

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import kotlinx.coroutines.flow.Flow

interface FoodRepository {
    fun observeAll(): Flow<List<Food>>

    suspend fun findById(id: Long): Food?

    suspend fun create(
        name: String,
        category: FoodCategory,
        nutrients: Map<Nutrient, Double>,
        fdcId: Int = 0,
        fdcPublicationDate: String? = null,
    ): Long

    suspend fun update(food: Food)

    suspend fun delete(id: Long)

    suspend fun toggleFavorite(id: Long)
}
