/*
 * Robolectric Compose tests drive the running app through the plans list and the plan builder.
 * They cover filtering, favouriting and deleting plans, building a new plan from picked foods, and
 * reordering, removing, sharing and saving an existing plan's items. savePlan seeds plans straight
 * into the plan repository before launchApp. Results are then checked on screen, by reading the
 * repository back, or by decoding the file the share action wrote to the cache. List order is
 * tested by comparing the top edges of rows. Repository writes land asynchronously, so steps wait
 * on text or conditions rather than asserting at once.
 */
package com.mivono.otterthrives.ui.plan

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.OtterThrivesApp
import com.mivono.otterthrives.appEntryPoint
import com.mivono.otterthrives.clickText
import com.mivono.otterthrives.engine.ImportableContent
import com.mivono.otterthrives.engine.ShareService
import com.mivono.otterthrives.launchApp
import com.mivono.otterthrives.model.PlanItem
import com.mivono.otterthrives.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Stores a plan of seeded foods (name to grams), once the seed has landed. Test setup only. */
internal fun savePlan(name: String, days: Int, vararg items: Pair<String, Double>): Long = runBlocking {
    // first { } suspends until the food flow emits a list that holds every requested name, so the
    // call waits for seeding to finish. With no items the predicate holds on the first emission.
    // If a name never appears, the call does not return while the flow keeps emitting without a
    // match.
    val foods = appEntryPoint().foodRepository().observeAll().first { all -> items.all { (n) -> all.any { it.name == n } } }
    val plans = appEntryPoint().planRepository()
    val id = plans.create(name)
    plans.update(plans.findById(id)!!.copy(days = days, items = items.map { (n, g) -> PlanItem(food = foods.first { it.name == n }, grams = g) }))
    id
}

/**
 * Exact match unless substring is true. It returns 0 when nothing matches instead of failing, so
 * it can be polled to wait for a row to disappear.
 */
internal fun ComposeTestRule.count(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring).fetchSemanticsNodes().size

@RunWith(RobolectricTestRunner::class)
class PlanTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Smaller means higher on screen, so comparing two rows checks list order. It fails unless
     * exactly one node shows the text.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    private fun rowMenu(plan: String, entry: String) {
        // The row's menu button is the clickable node whose parent shows the plan name. onNode
        // fails if several match.
        compose.onNode(hasClickAction() and hasParent(hasText(plan))).performClick()
        compose.clickText(entry)
    }

    private fun swipe(food: String, right: Boolean) {
        // The coordinates are pixels: right runs from x 0 to 250, left from 250 to 0. waitForIdle
        // lets the move or removal recompose before the next swipe looks up rows.
        compose.onNodeWithText(food).performScrollTo().performTouchInput { if (right) swipeRight(0f, 250f) else swipeLeft(250f, 0f) }
        compose.waitForIdle()
    }

    @Test
    fun browseSearchFavouriteAndDeletePlans() {
        savePlan("Oat breakfast", 2, "Oats, Whole Grain, Rolled, Old Fashioned" to 80.0)
        savePlan("Bean dinner", 1)
        launchApp().use {
            compose.clickText("Plans")
            compose.waitForText("Oat breakfast")
            compose.onNodeWithText("1 foods · 2 days").assertExists()
            assertTrue(top("Bean dinner") < top("Oat breakfast"))

            // The filter ignores case; a query that matches nothing shows "No results".
            compose.onNode(hasSetTextAction()).performTextInput("BEAN")
            // Filtering applies asynchronously, so the test polls until the hidden row is gone.
            compose.waitUntil(10_000) { compose.count("Oat breakfast") == 0 }
            compose.onNodeWithText("Bean dinner").assertExists()
            compose.onNode(hasSetTextAction()).performTextReplacement("zzz")
            compose.waitForText("No results")
            // Clearing the query restores both rows for the menu steps below.
            compose.onNode(hasSetTextAction()).performTextClearance()

            // A favourite sorts first.
            rowMenu("Oat breakfast", "Favorite")
            // After Favorite, Oat breakfast rises above the more recently saved Bean dinner.
            compose.waitUntil(10_000) { top("Oat breakfast") < top("Bean dinner") }

            // The row disappears asynchronously, so the test polls its count down to zero.
            rowMenu("Bean dinner", "Delete")
            compose.waitUntil(10_000) { compose.count("Bean dinner") == 0 }
            compose.onNodeWithText("Oat breakfast").assertExists()
        }
    }

    @Test
    fun buildNewPlanWithFoodsAndDaysShowsDailySummarySavesAndDeletes() {
        launchApp().use {
            compose.clickText("Plans")
            compose.onNodeWithContentDescription("Add").performClick()
            compose.waitForText("New plan")
            // A blank name leaves Save disabled.
            compose.onNode(hasSetTextAction()).performTextInput("   ")
            compose.onNodeWithContentDescription("Save").assertIsNotEnabled()
            compose.onNode(hasSetTextAction()).performTextReplacement("Greens")

            compose.clickText("Add food")
            for (food in listOf("Kale, Raw", "Broccoli, Raw")) {
                // The picker list composes lazily, so it scrolls to the item before clicking.
                compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(food))
                compose.onNodeWithText(food).performClick()
            }
            compose.clickText("Done")
            compose.waitForText("Kale, Raw")
            // A single Increase click takes the plan to the 2 days shown after saving. Each food
            // keeps its default 100 g, as asserted below.
            compose.onNodeWithContentDescription("Increase").performClick()
            // Calories per day: (35 + 34 kcal) / 2 days.
            compose.waitForText("34.5 kcal")

            compose.onNodeWithContentDescription("Save").assertIsEnabled().performClick()
            compose.waitForText("2 foods · 2 days")
            // single() also checks that the store holds exactly one plan.
            val plan = runBlocking { appEntryPoint().planRepository().observeAll().first().single() }
            assertEquals("Greens", plan.name)
            assertEquals(setOf("Kale, Raw" to 100.0, "Broccoli, Raw" to 100.0), plan.items.map { it.food.name to it.grams }.toSet())

            // Deleting from the builder's overflow menu leaves no plan.
            compose.clickText("Greens")
            compose.waitForText("Edit plan")
            val unlabelled = SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
            // The builder's overflow button is the clickable node with no content description that
            // sits beside Share.
            compose.onNode(hasClickAction() and unlabelled and hasAnySibling(hasContentDescription("Share"))).performClick()
            compose.clickText("Delete")
            compose.waitForText("No plans")
        }
    }

    @Test
    fun editReorderRemoveShareAndSavePlan() {
        // The id is kept to read the plan back once the app is closed.
        val id = savePlan("Mon/Tue", 1, "Kale, Raw" to 100.0, "Broccoli, Raw" to 50.0, "Garlic, Raw" to 10.0)
        val app = ApplicationProvider.getApplicationContext<OtterThrivesApp>()
        launchApp().use {
            compose.clickText("Plans")
            compose.clickText("Mon/Tue")
            compose.waitForText("Garlic, Raw")
            // Trace from Kale, Broccoli, Garlic: the first swipe changes nothing, the Garlic swipe
            // gives Kale, Garlic, Broccoli, and removing Kale leaves Garlic, Broccoli.
            swipe("Kale, Raw", right = true) // the first row cannot move up: nothing happens
            swipe("Garlic, Raw", right = true) // moves above Broccoli
            swipe("Kale, Raw", right = false) // removed
            compose.waitUntil(10_000) { compose.count("Kale, Raw") == 0 }

            compose.onNodeWithContentDescription("Share").performClick()
            // nextStartedActivity pops the chooser intent Robolectric recorded for the Share tap.
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The send intent is nested in the chooser's EXTRA_INTENT and carries the file URI as
            // EXTRA_STREAM.
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            // The provider's "shared" path is the cache's shared/ folder; "/" stays out of the file name.
            assertEquals("content://${app.packageName}.fileprovider/shared/Mon_Tue.otter", uri.toString())
            val bytes = File(app.cacheDir, "shared/Mon_Tue.otter").readBytes()
            val shared = (ShareService.decodeContent(bytes) as ImportableContent.PlanContent).plan
            assertEquals("Mon/Tue", shared.name)
            // The shared file holds the edited order and grams even though Save has not been
            // pressed yet.
            assertEquals(listOf("Garlic, Raw" to 10.0, "Broccoli, Raw" to 50.0), shared.items.map { it.food.name to it.grams })

            compose.onNodeWithContentDescription("Save").performClick()
            compose.waitForText("2 foods · 1 days")
        }
        // Reading the repository after the scenario closes confirms that Save persisted the new
        // order.
        val plan = runBlocking { appEntryPoint().planRepository().findById(id)!! }
        assertEquals(listOf("Garlic, Raw", "Broccoli, Raw"), plan.items.map { it.food.name })
    }
}
