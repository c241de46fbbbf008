/*
 * Covers app start: the disclaimer on first launch with the Shopping tab behind it, each bottom
 * tab's screen, and opening `.otter` files to preview, import or dismiss a shared food or plan.
 * openFile writes the bytes to a temp file and launches MainActivity on an ACTION_VIEW intent for
 * it. openTab clicks a selectable label and asserts it became selected. Each scenario is closed by
 * use, and the disclaimer test relaunches to check that the accepted state persists.
 */
package com.mivono.otterthrives.ui.navigation

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.MainActivity
import com.mivono.otterthrives.appEntryPoint
import com.mivono.otterthrives.clickText
import com.mivono.otterthrives.engine.ShareService
import com.mivono.otterthrives.launchApp
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.Plan
import com.mivono.otterthrives.model.PlanItem
import com.mivono.otterthrives.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A custom food for the share files; its name is searched for in previews and lists.
     */
    private val food = Food(name = "Otter Crunch", category = FoodCategory.VEGETABLE, nutrients = mapOf(Nutrient.PROTEIN to 3.0))

    /** Opens [bytes] as a `.otter` file, as a file manager does through the import intent filter. */
    private fun openFile(bytes: ByteArray): ActivityScenario<MainActivity> {
        // The temp file takes ShareService's extension, like a shared file; deleteOnExit removes
        // it when the JVM ends.
        val file = File.createTempFile("shared", ".${ShareService.FILE_EXTENSION}").apply { writeBytes(bytes); deleteOnExit() }
        val app = ApplicationProvider.getApplicationContext<Application>()
        return launchApp(intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, MainActivity::class.java))
    }

    /**
     * Requiring isSelectable picks the tab rather than a title with the same text.
     * assertIsSelected fails if the tab did not switch.
     */
    private fun openTab(label: String) = compose.onNode(hasText(label) and isSelectable()).apply { performClick(); assertIsSelected() }

    /**
     * Checks without waiting: true while the disclaimer's accept button is on screen.
     */
    private fun disclaimerShown() = compose.onAllNodes(hasText("I understand")).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun disclaimerShowsOnFirstLaunchOnlyThenShoppingTab() {
        // disclaimerAccepted = false starts as a first launch. Accepting lands on the Shopping
        // tab, recognised by its empty state.
        launchApp(disclaimerAccepted = false).use {
            compose.clickText("I understand")
            compose.waitUntil(10_000) { !disclaimerShown() }
            compose.waitForText("No shopping list")
        }
        // The next launch keeps the stored preferences.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("No shopping list")
            compose.waitForIdle()
            assertFalse(disclaimerShown())
        }
    }

    @Test
    fun eachTabOpensItsScreen() {
        launchApp().use {
            // Each tab is paired with a node only its screen shows; the RDI profiles screen lists
            // the seeded FDA preset.
            listOf(
                "Plans" to hasText("No plans"), "Search" to hasText("Plan search"), "Foods" to hasContentDescription("Add food"),
                "RDI profiles" to hasText("FDA Daily Values (Adults)", substring = true), "Shopping" to hasText("No shopping list"),
            ).forEach { (tab, shown) ->
                openTab(tab)
                compose.waitUntil(10_000) { compose.onAllNodes(shown).fetchSemanticsNodes().isNotEmpty() }
            }
        }
    }

    @Test
    fun importedFoodAndPlanAppearInTheirLists() {
        openFile(ShareService.exportFood(food)).use {
            compose.waitForText(food.name)
            compose.onNode(hasText("Import") and hasClickAction()).performClick()
            compose.waitForText("Imported")
            // A rotation recreates the activity with the same intent: the answered preview stays closed.
            it.recreate()
            // Gives the recreated activity time to settle before the idle wait and the check.
            Thread.sleep(1_000)
            compose.waitForIdle()
            compose.onNode(hasText("Import") and hasClickAction()).assertDoesNotExist()
            openTab("Foods")
            // Typing into the Foods search field narrows the list to the imported food.
            compose.onNode(hasSetTextAction()).performTextInput("Otter")
            compose.waitForText(food.name)
        }
        // A plan holding the same food; once imported it appears under Plans.
        val plan = Plan(name = "Otter Week", days = 7, items = listOf(PlanItem(food = food, grams = 200.0, sortOrder = 0)))
        openFile(ShareService.exportPlan(plan)).use {
            compose.waitForText(plan.name)
            compose.onNode(hasText("Import") and hasClickAction()).performClick()
            compose.waitForText("Imported")
            openTab("Plans")
            compose.waitForText(plan.name)
        }
    }

    @Test
    fun dismissedPreviewStoresNothing() {
        openFile(ShareService.exportFood(food)).use {
            compose.waitForText(food.name)
            // Back closes the preview without importing.
            compose.onNode(hasContentDescription("Back")).performClick()
            compose.waitForIdle()
            compose.onNodeWithText(food.name).assertDoesNotExist()
        }
        // Read straight from the repository after the scenario closes: no food with that name was
        // stored.
        assertTrue(runBlocking { appEntryPoint().foodRepository().observeAll().first() }.none { it.name == food.name })
    }

    @Test
    fun brokenFileShowsImportFailed() {
        openFile("not an otter file".toByteArray()).use {
            // Bytes that don't decode show Import failed and no Import button.
            compose.waitForText("Import failed")
            compose.onNodeWithText("Import").assertDoesNotExist()
        }
    }
}
