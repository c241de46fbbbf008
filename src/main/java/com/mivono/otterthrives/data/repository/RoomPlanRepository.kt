package com.mivono.otterthrives.data.repository

import com.mivono.otterthrives.data.local.FoodDao
import com.mivono.otterthrives.data.local.PlanDao
import com.mivono.otterthrives.data.local.PlanEntity
import com.mivono.otterthrives.data.local.PlanItemEntity
import com.mivono.otterthrives.data.local.toFood
import com.mivono.otterthrives.model.Plan
import com.mivono.otterthrives.model.PlanItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * [PlanRepository] 的 Room 实现。Plan 与 PlanItem 分两表，
 * Repository 层做组装：先查 plan，再按 planId 查 item，最后到 food 表补完整 Food。
 */
class RoomPlanRepository @Inject constructor(
    private val planDao: PlanDao,
    private val foodDao: FoodDao,
) : PlanRepository {

    override fun observeAll(): Flow<List<Plan>> =
        planDao.observeAll().map { entities -> entities.map { it.hydrate() } }

    override suspend fun findById(id: Long): Plan? = planDao.findById(id)?.hydrate()

    override suspend fun create(name: String): Long {
        return planDao.upsert(
            PlanEntity(
                name = name.trim(),
                createTime = System.currentTimeMillis(),
            )
        )
    }

    override suspend fun update(plan: Plan) {
        // upsert 主表，再"先删后插"整套 items
        planDao.upsert(
            PlanEntity(
                id = plan.id,
                name = plan.name.trim(),
                days = plan.days,
                isFavorite = plan.isFavorite,
                createTime = plan.createTime,
            )
        )
        // Removing the old set first keeps items dropped from plan.items from lingering beside the
        // new rows.
        planDao.deleteItemsByPlanId(plan.id)
        // sortOrder is rebuilt from list position: three items become 0, 1, 2, whatever their
        // stored sortOrder was.
        val entities = plan.items.mapIndexed { idx, item ->
            PlanItemEntity(
                planId = plan.id,
                foodId = item.food.id,
                grams = item.grams,
                sortOrder = idx,
            )
        }
        // An empty list leaves the plan with no items after the delete above.
        if (entities.isNotEmpty()) planDao.insertItems(entities)
    }

    override suspend fun delete(id: Long) {
        planDao.deleteById(id)
    }

    override suspend fun toggleFavorite(id: Long) {
        // An unknown id is a silent no-op.
        val cur = planDao.findById(id) ?: return
        planDao.updateFavorite(id, !cur.isFavorite)
    }

    /**
     * 把单个 PlanEntity 组装成完整的 [Plan]。
     * - 内部按 id 查 items，再逐个查对应的 Food。
     * - 个别 PlanItem 映射失败（food 不存在）会被安静跳过，列表不抛异常。
     */
    private suspend fun PlanEntity.hydrate(): Plan {
        // Items whose foodId is null or whose food row is missing are dropped, so a plan can
        // hydrate with fewer items than it stores; saving that plan through update() deletes those
        // rows for good.
        val items = planDao.findItemsByPlanId(this.id).mapNotNull { itemEntity ->
            val foodEntity = itemEntity.foodId?.let { foodDao.findById(it) } ?: return@mapNotNull null
            PlanItem(
                id = itemEntity.id,
                food = foodEntity.toFood(),
                grams = itemEntity.grams,
                sortOrder = itemEntity.sortOrder,
            )
        }
        return Plan(
            id = id,
            name = name,
            days = days,
            items = items,
            isFavorite = isFavorite,
            createTime = createTime,
        )
    }
}
