/*
 * Declares the storage operations for shopping lists: a Flow of all lists, a lookup by id that can
 * yield null, creation that returns the new id, and changes to item checks, completion state and
 * deletion.
 */
package com.mivono.otterthrives.data.repository

import com.mivono.otterthrives.model.ShoppingItem
import com.mivono.otterthrives.model.ShoppingList

import kotlinx.coroutines.flow.Flow

interface ShoppingListRepository {
    fun observeAll(): Flow<List<ShoppingList>>
    suspend fun findById(id: Long): ShoppingList?
    suspend fun create(
        name: String,
        items: List<ShoppingItem>,
        multiplier: Double,
        days: Int,
    ): Long
    suspend fun toggleItemChecked(itemId: Long, isChecked: Boolean)
    suspend fun complete(id: Long)
    suspend fun reopen(id: Long)
    suspend fun delete(id: Long)
}
