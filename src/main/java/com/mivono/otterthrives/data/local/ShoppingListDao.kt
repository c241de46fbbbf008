/*
 * Serves shopping_list and shopping_item rows. Lists stream newest first, while items stream as
 * one flow across every list, so callers group them by shoppingListId themselves.
 */
package com.mivono.otterthrives.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/**
 * shopping_list 与 shopping_item 的访问；upsert 先插入、冲突时更新，不会级联删除 item。
 */
@Dao
interface ShoppingListDao {
    @Query("SELECT * FROM shopping_list ORDER BY create_time DESC")
    fun observeAll(): Flow<List<ShoppingListEntity>>

    /**
     * No filter or order: every item of every list.
     */
    @Query("SELECT * FROM shopping_item")
    fun observeAllItems(): Flow<List<ShoppingItemEntity>>

    @Query("SELECT * FROM shopping_list WHERE id = :id")
    suspend fun findById(id: Long): ShoppingListEntity?

    @Upsert
    suspend fun upsert(entity: ShoppingListEntity): Long

    @Insert
    suspend fun insertItems(items: List<ShoppingItemEntity>)

    /**
     * Checking every item does not set the list's is_completed.
     */
    @Query("UPDATE shopping_item SET is_checked = :isChecked WHERE id = :itemId")
    suspend fun updateItemChecked(itemId: Long, isChecked: Boolean)

    /**
     * Changes only the list row, not its items' checked flags.
     */
    @Query("UPDATE shopping_list SET is_completed = :isCompleted WHERE id = :id")
    suspend fun updateCompleted(id: Long, isCompleted: Boolean)

    /**
     * Items go too, through the cascade on shopping_item.
     */
    @Query("DELETE FROM shopping_list WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Empty list when the list has no items.
     */
    @Query("SELECT * FROM shopping_item WHERE shopping_list_id = :listId ORDER BY sort_order ASC")
    suspend fun findItemsByListId(listId: Long): List<ShoppingItemEntity>
}
