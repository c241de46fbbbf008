/*
 * Declares plan storage: an observable plan list plus suspend lookup, create-by-name returning an
 * id, update, delete and favorite toggling.
 */
package com.mivono.otterthrives.data.repository

import com.mivono.otterthrives.model.Plan
import kotlinx.coroutines.flow.Flow

interface PlanRepository {
    fun observeAll(): Flow<List<Plan>>

    suspend fun findById(id: Long): Plan?

    suspend fun create(name: String): Long

    suspend fun update(plan: Plan)

    suspend fun delete(id: Long)

    suspend fun toggleFavorite(id: Long)
}
