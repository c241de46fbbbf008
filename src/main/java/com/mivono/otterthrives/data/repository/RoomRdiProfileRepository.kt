/*
 * Adapts a Room DAO and app preferences into the RdiProfile repository. Profile rows are mapped to
 * and from RdiProfile through toEntity and toRdiProfile. Which profile is active or standard is
 * kept only as an id in preferences. The active and standard flows re-emit whenever either the
 * profile list or the stored id changes.
 */
package com.mivono.otterthrives.data.repository

import com.mivono.otterthrives.data.local.AppPreferences
import com.mivono.otterthrives.data.local.RdiProfileDao
import com.mivono.otterthrives.data.local.toEntity
import com.mivono.otterthrives.data.local.toRdiProfile
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.RdiProfile
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class RoomRdiProfileRepository @Inject constructor(
    private val dao: RdiProfileDao,
    private val appPreferences: AppPreferences,
) : RdiProfileRepository {
    override fun observeAll(): Flow<List<RdiProfile>> =
        dao.observeAll().map { entities -> entities.map { it.toRdiProfile() } }

    /**
     * combine emits only after both the profile list and the preference have produced a value. A
     * null result means no profile in the current list has the stored id, for example after that
     * profile was deleted.
     */
    override fun observeActive(): Flow<RdiProfile?> =
        observeAll().combine(appPreferences.activeRdiProfileId) { profiles, activeId ->
            profiles.firstOrNull { it.id == activeId }
        }

    override fun observeStandard(): Flow<RdiProfile?> =
        observeAll().combine(appPreferences.standardRdiProfileId) { profiles, standardId ->
            profiles.firstOrNull { it.id == standardId }
        }

    override suspend fun findById(id: Long): RdiProfile? =
        dao.findById(id)?.toRdiProfile()

    /**
     * Only the name is trimmed; targets and upperLimits are stored exactly as passed, and the Long
     * that upsert returns is handed straight back.
     */
    override suspend fun create(
        name: String,
        targets: Map<Nutrient, Double>,
        upperLimits: Map<Nutrient, Double>,
    ): Long = dao.upsert(
        RdiProfile(
            name = name.trim(),
            targets = targets,
            upperLimits = upperLimits,
        ).toEntity(),
    )

    override suspend fun update(profile: RdiProfile) {
        dao.upsert(profile.toEntity())
    }

    override suspend fun delete(id: Long) {
        dao.deleteById(id)
    }

    /**
     * Throws IllegalArgumentException when no row has this id. The copy is given id 0, the trimmed
     * new name, isPreset false and the current time, so it never inherits the preset flag.
     */
    override suspend fun duplicate(id: Long, withName: String): Long {
        val source = dao.findById(id)?.toRdiProfile() ?: throw IllegalArgumentException("Profile not found")
        return dao.upsert(
            source.copy(
                id = 0,
                name = withName.trim(),
                isPreset = false,
                createTime = System.currentTimeMillis(),
            ).toEntity(),
        )
    }

    /**
     * setActive and setAsStandard store the id without looking it up. An id with no matching row
     * makes observeActive or observeStandard emit null.
     */
    override suspend fun setActive(id: Long) {
        appPreferences.setActiveRdiProfileId(id)
    }

    override suspend fun setAsStandard(id: Long) {
        appPreferences.setStandardRdiProfileId(id)
    }
}
