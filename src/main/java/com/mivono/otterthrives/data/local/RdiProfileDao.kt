package com.mivono.otterthrives.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * upsert uses REPLACE, which deletes a row whose id clashes before inserting the new one.
 * insertAll runs in one transaction, so one conflicting id rolls back the whole batch.
 */
@Dao
interface RdiProfileDao {

    /**
     * 插入或更新 RDI 方案；id=0 时自增，id≠0 时覆盖更新。
     * 返回行 id。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: RdiProfileEntity): Long

    /** 批量插入 RDI 方案（ABORT 策略，冲突时中止）。 */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(entities: List<RdiProfileEntity>)

    /** 按创建时间降序返回全部 RDI 方案。 */
    @Query("SELECT * FROM rdi_profile ORDER BY create_time DESC")
    fun observeAll(): Flow<List<RdiProfileEntity>>

    /** 按 id 查询单个方案；不存在返回 null。 */
    @Query("SELECT * FROM rdi_profile WHERE id = :id")
    suspend fun findById(id: Long): RdiProfileEntity?

    /** 查询预设方案总数。 */
    @Query("SELECT COUNT(*) FROM rdi_profile WHERE is_preset = 1")
    suspend fun countPresets(): Int

    /** 按 id 删除方案。 */
    @Query("DELETE FROM rdi_profile WHERE id = :id")
    suspend fun deleteById(id: Long)
}
