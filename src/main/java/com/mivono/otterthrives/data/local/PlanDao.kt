/*
 * Reads and writes plan rows and their plan_item rows by plan id. Replacing a plan's items takes
 * deleteItemsByPlanId and then insertItems, so a caller needing both steps atomic must open its
 * own transaction.
 */
package com.mivono.otterthrives.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/**
 * plan 与 plan_item 的访问；upsert 先插入、冲突时更新，不会删除已有行，因此不会级联删除 item。
 */
@Dao
interface PlanDao {
    /**
     * Favorites first, then by name; re-emits when plan, plan_item or food change.
     */
    @Query("SELECT * FROM `plan` ORDER BY is_favorite DESC, name ASC")
    fun observeAll(): Flow<List<PlanEntity>>

    /**
     * Null when no row matches.
     */
    @Query("SELECT * FROM `plan` WHERE id = :id")
    suspend fun findById(id: Long): PlanEntity?

    @Upsert
    suspend fun upsert(entity: PlanEntity): Long

    @Query("UPDATE `plan` SET is_favorite = :isFavorite WHERE id = :id")
    suspend fun updateFavorite(id: Long, isFavorite: Boolean)

    @Query("DELETE FROM `plan` WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Empty list when the plan has no items.
     */
    @Query("SELECT * FROM plan_item WHERE plan_id = :planId ORDER BY sort_order ASC")
    suspend fun findItemsByPlanId(planId: Long): List<PlanItemEntity>

    @Query("DELETE FROM plan_item WHERE plan_id = :planId")
    suspend fun deleteItemsByPlanId(planId: Long)

    /**
     * Aborts on an id conflict; an id of 0 gets a new one.
     */
    @Insert
    suspend fun insertItems(items: List<PlanItemEntity>)
}
