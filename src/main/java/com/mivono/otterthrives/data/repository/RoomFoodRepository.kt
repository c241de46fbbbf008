/*
 * Implements FoodRepository over a Room DAO. Reads map entities to Food, and writes map Food to
 * entities and go through upsert.
 */
package com.mivono.otterthrives.data.repository

import com.mivono.otterthrives.data.local.FoodDao
import com.mivono.otterthrives.data.local.toEntity
import com.mivono.otterthrives.data.local.toFood
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomFoodRepository
    @Inject
    constructor(private val dao: FoodDao) : FoodRepository {
        // Converts each list the DAO emits, so observers get a fresh Food list on every database
        // emission.
        override fun observeAll(): Flow<List<Food>> = dao.observeAll().map { list -> list.map { it.toFood() } }

        override suspend fun findById(id: Long): Food? = dao.findById(id)?.toFood()

        override suspend fun create(
            name: String,
            category: FoodCategory,
            nutrients: Map<Nutrient, Double>,
            fdcId: Int,
            fdcPublicationDate: String?,
        ): Long {
            // A positive fdcId marks a USDA food. Otherwise fdcId is stored as 0 and the date as
            // null; for example, fdcId -5 saves 0 and null.
            val food =
                Food(
                    name = name.trim(),
                    category = category,
                    nutrients = nutrients,
                    isUSDA = fdcId > 0,
                    fdcId = if (fdcId > 0) fdcId else 0,
                    fdcPublicationDate = if (fdcId > 0) fdcPublicationDate else null,
                )
            return dao.upsert(food.toEntity())
        }

        override suspend fun update(food: Food) {
            dao.upsert(food.toEntity())
        }

        override suspend fun delete(id: Long) {
            dao.deleteById(id)
        }

        override suspend fun toggleFavorite(id: Long) {
            // An unknown id does nothing. Otherwise the stored flag is read and its inverse is
            // written.
            val current = dao.findById(id) ?: return
            dao.updateFavorite(id, !current.isFavorite)
        }
    }
