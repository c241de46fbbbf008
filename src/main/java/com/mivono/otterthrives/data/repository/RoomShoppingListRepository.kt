/*
 * Turns Room rows into shopping list models and passes changes through to the DAOs. Every read
 * goes through hydrate, which loads a list's item rows, looks up each distinct food once and
 * builds a ShoppingList with its items. Writes go straight to single DAO calls. Creating a list
 * stores the list row first, because its returned id is the key every item row needs.
 */
package com.mivono.otterthrives.data.repository

import com.mivono.otterthrives.data.local.FoodDao
import com.mivono.otterthrives.data.local.ShoppingItemEntity
import com.mivono.otterthrives.data.local.ShoppingListDao
import com.mivono.otterthrives.data.local.ShoppingListEntity
import com.mivono.otterthrives.data.local.toFood
import com.mivono.otterthrives.model.ShoppingItem
import com.mivono.otterthrives.model.ShoppingList

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class RoomShoppingListRepository @Inject constructor(
    private val shoppingListDao: ShoppingListDao,
    private val foodDao: FoodDao,
) : ShoppingListRepository {

    /**
     * The items flow's value is discarded: it only acts as a trigger, so that checking or adding
     * items also re-emits. Each emission then re-reads the items for every list through hydrate.
     */
    override fun observeAll(): Flow<List<ShoppingList>> =
        combine(shoppingListDao.observeAll(), shoppingListDao.observeAllItems()) { lists, _ ->
            lists.map { entity -> entity.hydrate() }
        }

    override suspend fun findById(id: Long): ShoppingList? {
        val entity = shoppingListDao.findById(id) ?: return null
        return entity.hydrate()
    }

    override suspend fun create(
        name: String,
        items: List<ShoppingItem>,
        multiplier: Double,
        days: Int,
    ): Long {
        // The Long returned by upsert is used as the new list's id, so this row must be written
        // before the items that point to it.
        val listId = shoppingListDao.upsert(
            ShoppingListEntity(
                name = name.trim(),
                multiplier = multiplier,
                days = days,
                createTime = System.currentTimeMillis(),
            ),
        )
        // sortOrder keeps the caller's order. For example, the third item in the list gets
        // sortOrder 2.
        val itemEntities = items.mapIndexed { index, item ->
            ShoppingItemEntity(
                shoppingListId = listId,
                foodId = item.food.id,
                grams = item.grams,
                sortOrder = index,
            )
        }
        // An empty item list makes no insert call, and the list row still exists.
        if (itemEntities.isNotEmpty()) {
            shoppingListDao.insertItems(itemEntities)
        }
        return listId
    }

    override suspend fun toggleItemChecked(itemId: Long, isChecked: Boolean) {
        shoppingListDao.updateItemChecked(itemId, isChecked)
    }

    override suspend fun complete(id: Long) {
        shoppingListDao.updateCompleted(id, true)
    }

    override suspend fun reopen(id: Long) {
        shoppingListDao.updateCompleted(id, false)
    }

    override suspend fun delete(id: Long) {
        shoppingListDao.deleteById(id)
    }

    /**
     * Each distinct foodId is fetched once. For example, five items that share two foods cause two
     * findById calls. Ids with no food row are simply absent from foodMap.
     */
    private suspend fun ShoppingListEntity.hydrate(): ShoppingList {
        val rawItems = shoppingListDao.findItemsByListId(id)
        val foodMap = rawItems
            .map { it.foodId }
            .distinct()
            .mapNotNull { foodId -> foodDao.findById(foodId) }
            .associate { it.id to it.toFood() }
        // Items whose food no longer exists are dropped
        val items = rawItems.mapNotNull { item ->
            val food = foodMap[item.foodId] ?: return@mapNotNull null
            ShoppingItem(
                id = item.id,
                food = food,
                grams = item.grams,
                isChecked = item.isChecked,
                sortOrder = item.sortOrder,
            )
        }
        // The arguments are positional, so their order must match the ShoppingList constructor.
        return ShoppingList(id, name, multiplier, days, items, isCompleted, createTime)
    }
}
