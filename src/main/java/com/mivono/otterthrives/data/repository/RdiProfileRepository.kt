/*
 * Declares storage for RDI profiles, each built from per-nutrient targets and upper limits.
 * Besides the observable list and the usual create, update and delete calls, callers can observe
 * and set a standard profile and an active profile, and copy a profile under a new name.
 */
package com.mivono.otterthrives.data.repository

import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.RdiProfile
import kotlinx.coroutines.flow.Flow

interface RdiProfileRepository {
    fun observeAll(): Flow<List<RdiProfile>>

    fun observeStandard(): Flow<RdiProfile?>

    fun observeActive(): Flow<RdiProfile?>

    suspend fun findById(id: Long): RdiProfile?

    suspend fun create(
        name: String,
        targets: Map<Nutrient, Double>,
        upperLimits: Map<Nutrient, Double>,
    ): Long

    suspend fun update(profile: RdiProfile)

    suspend fun delete(id: Long)

    /** 设为标准。 */
    suspend fun setAsStandard(id: Long)

    /** 切换活跃条目。 */
    suspend fun setActive(id: Long)

    /**
     * 复制 [id] 为名为 [withName] 的新条目。返回新 id。
     */
    suspend fun duplicate(
        id: Long,
        withName: String,
    ): Long
}
