/*
 * Exercises the four Room-backed repositories on one AppDatabase under Robolectric. close() closes
 * that database after each test, and awaitSeed holds each test until the seeder has added presets,
 * so every test starts on the full food table and profile list. The tests cover: seeding only once
 * across reopens; food create, edit, favourite and delete; plan item order and how plans follow
 * food edits and deletes; shopping list check, complete and reopen; and RDI profile duplication
 * with the active and standard rules.
 */
package com.mivono.otterthrives.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.data.local.AppDatabase
import com.mivono.otterthrives.data.local.AppPreferences
import com.mivono.otterthrives.data.local.DEFAULT_FAVORITE_NAMES
import com.mivono.otterthrives.data.local.dataStore
import com.mivono.otterthrives.data.repository.RoomFoodRepository
import com.mivono.otterthrives.data.repository.RoomPlanRepository
import com.mivono.otterthrives.data.repository.RoomRdiProfileRepository
import com.mivono.otterthrives.data.repository.RoomShoppingListRepository
import com.mivono.otterthrives.di.DatabaseModule
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.PlanItem
import com.mivono.otterthrives.model.ShoppingItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories as the app builds them, on the database DatabaseModule provides (real seeder). */
@RunWith(RobolectricTestRunner::class)
class RoomRepositoriesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This is a var because seedingFillsFoodsAndPresetsOnce swaps in a reopened database. close()
     * then closes whichever instance is current.
     */
    private var db: AppDatabase = DatabaseModule.provideDatabase(context)
    private val foods = RoomFoodRepository(db.foodDao())
    private val plans = RoomPlanRepository(db.planDao(), db.foodDao())
    private val shopping = RoomShoppingListRepository(db.shoppingListDao(), db.foodDao())
    /**
     * Only the profiles repository takes AppPreferences. The active and standard checks below
     * depend on that store being cleared in awaitSeed.
     */
    private val profiles = RoomRdiProfileRepository(db.rdiProfileDao(), AppPreferences(context))

    /**
     * Returns the first emission that passes until. It fails with a TimeoutCancellationException
     * after 10 s rather than hanging when the state never arrives.
     */
    private suspend fun <T> Flow<T>.await(until: (T) -> Boolean): T = withTimeout(10_000) { first(until) }

    /**
     * Creates a custom grain food with 10 g of protein and reloads it, so callers get the stored
     * form with its assigned id. The !! fails the test if findById cannot see the new id.
     */
    private suspend fun food(name: String): Food =
        foods.findById(foods.create(name, FoodCategory.GRAIN, mapOf(Nutrient.PROTEIN to 10.0)))!!

    // Seeding runs asynchronously on first open and inserts presets after foods: wait for both,
    // so no test closes the database under the seeder.
    @Before
    fun awaitSeed() = runBlocking {
        // The DataStore outlives each test, so preferences left by earlier tests are wiped here.
        context.dataStore.edit { it.clear() }
        profiles.observeAll().await { it.isNotEmpty() }
        // runBlocking returns its last expression, and Unit keeps this @Before method's return
        // type void.
        Unit
    }

    @After
    fun close() = db.close()

    @Test
    fun seedingFillsFoodsAndPresetsOnce() = runBlocking {
        // Right after seeding, every food must be USDA with a positive fdcId. Exactly the
        // DEFAULT_FAVORITE_NAMES foods are favourites, and every preset has targets.
        val seeded = foods.observeAll().first()
        assertTrue(seeded.all { it.isUSDA && it.fdcId > 0 })
        assertEquals(DEFAULT_FAVORITE_NAMES, seeded.filter { it.isFavorite }.map { it.name }.toSet())
        val presets = profiles.observeAll().first()
        assertTrue(presets.all { it.isPreset && it.targets.isNotEmpty() })

        // Reopening through DatabaseModule must not seed again: the food list is unchanged and the
        // preset count matches the first run.
        db.close()
        db = DatabaseModule.provideDatabase(context)
        assertEquals(seeded, RoomFoodRepository(db.foodDao()).observeAll().first())
        assertEquals(presets.size, db.rdiProfileDao().countPresets())
    }

    @Test
    fun foodCreateUpdateFavouriteDelete() = runBlocking {
        // Surrounding spaces are trimmed on create, and user-made foods are not USDA.
        val created = food(" Oat bar ")
        assertEquals("Oat bar", created.name)
        assertFalse(created.isUSDA)

        val edited = created.copy(name = "Oat bar, salted", nutrients = mapOf(Nutrient.SODIUM to 300.0))
        foods.update(edited)
        // update replaces name and nutrients as a whole; the reloaded food equals the edited copy.
        assertEquals(edited, foods.findById(created.id))
        foods.toggleFavorite(created.id)
        assertTrue(foods.findById(created.id)!!.isFavorite)

        foods.delete(created.id)
        assertNull(foods.findById(created.id))
        // Deleting a USDA food is ignored: the food is still found afterwards.
        val usda = foods.observeAll().first().first { it.isUSDA }
        foods.delete(usda.id)
        assertNotNull(foods.findById(usda.id))
    }

    @Test
    fun planKeepsItemOrderSurvivesFoodUpdateAndDropsDeletedFood() = runBlocking {
        // Created in the order C, A, B, so creation order differs from the plan order checked
        // below.
        val (c, a, b) = listOf("C", "A", "B").map { food(it) }
        val planId = plans.create(" Week ")
        val plan = plans.findById(planId)!!
        assertEquals("Week", plan.name)

        // Days and items are set in one update. The next update reverses the items, and findById
        // returns them in that stored order: B, A, C.
        plans.update(plan.copy(days = 3, items = listOf(c, a, b).map { PlanItem(food = it, grams = 100.0) }))
        plans.update(plans.findById(planId)!!.let { it.copy(items = it.items.reversed()) })
        assertEquals(3, plans.findById(planId)!!.days)
        assertEquals(listOf("B", "A", "C"), plans.findById(planId)!!.items.map { it.food.name })

        // Updating a food keeps the plan rows that point at it (upsert, not delete-and-insert).
        foods.update(a.copy(name = "A2"))
        assertEquals(listOf("B", "A2", "C"), plans.findById(planId)!!.items.map { it.food.name })

        // Deleting a food drops its plan item and leaves the others in their order.
        foods.delete(b.id)
        assertEquals(listOf("A2", "C"), plans.findById(planId)!!.items.map { it.food.name })
        plans.delete(planId)
        assertNull(plans.findById(planId))
    }

    @Test
    fun shoppingListLifecycleAndFoodDeleteRemovesItsItems() = runBlocking {
        val (a, b) = listOf("A", "B").map { food(it) }
        // Created with multiplier 2 and 3 days. The isChecked = true passed for A is not kept:
        // every item starts unchecked.
        val listId = shopping.create(
            " Groceries ",
            listOf(ShoppingItem(food = a, grams = 200.0, isChecked = true), ShoppingItem(food = b, grams = 50.0)),
            multiplier = 2.0,
            days = 3,
        )
        val list = shopping.findById(listId)!!
        assertEquals(listOf("Groceries", 2.0, 3), listOf(list.name, list.multiplier, list.days))
        assertEquals(listOf(false, false), list.items.map { it.isChecked })

        // Checks the second item by its item id; only that item changes.
        shopping.toggleItemChecked(list.items[1].id, true)
        assertEquals(listOf(false, true), shopping.findById(listId)!!.items.map { it.isChecked })
        shopping.complete(listId)
        // Completion is read through the observed flow, so await waits until the single list
        // reports it.
        assertTrue(shopping.observeAll().await { it.single().isCompleted }.single().isCompleted)
        shopping.reopen(listId)
        assertFalse(shopping.findById(listId)!!.isCompleted)

        foods.delete(a.id)
        // Read straight from the DAO: deleting food A removed its item row, leaving only B's.
        assertEquals(listOf(b.id), db.shoppingListDao().findItemsByListId(listId).map { it.foodId })
        shopping.delete(listId)
        assertNull(shopping.findById(listId))
    }

    @Test
    fun rdiProfileCreateDuplicateActivateAndStandard() = runBlocking {
        val preset = profiles.observeAll().first().first { it.isPreset }
        // Duplicating a preset copies its targets under the trimmed new name and makes the copy
        // user-made.
        val copyId = profiles.duplicate(preset.id, " My copy ")
        val copy = profiles.findById(copyId)!!
        assertEquals("My copy", copy.name)
        assertEquals(preset.targets, copy.targets)
        assertFalse(copy.isPreset)

        // create takes the targets first, then the upper limits; the limits read back unchanged.
        val ownId = profiles.create(" Mine ", mapOf(Nutrient.PROTEIN to 60.0), mapOf(Nutrient.SODIUM to 2300.0))
        assertEquals(mapOf(Nutrient.SODIUM to 2300.0), profiles.findById(ownId)!!.upperLimits)

        // Activating with no standard stored also makes it the standard; later activations don't.
        profiles.setActive(copyId)
        profiles.setActive(ownId)
        assertEquals(ownId, profiles.observeActive().first()?.id)
        // copyId stays the standard although ownId is now the active profile.
        assertEquals(copyId, profiles.observeStandard().first()?.id)
        // setAsStandard replaces the stored standard directly.
        profiles.setAsStandard(ownId)
        assertEquals(ownId, profiles.observeStandard().first()?.id)
    }
}
