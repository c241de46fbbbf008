package com.mivono.otterthrives.ui.search

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.MainActivity
import com.mivono.otterthrives.OtterThrivesApp
import com.mivono.otterthrives.appEntryPoint
import com.mivono.otterthrives.clickText
import com.mivono.otterthrives.launchApp
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private const val SALT = "Salt, Table, Iodized"
private const val PROFILE = "FDA Daily Values (Adults)"

@RunWith(RobolectricTestRunner::class)
class PlanSearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val start get() = compose.onNodeWithContentDescription("Search")

    /** The config row showing all [texts] (not the bottom tab of the same name). */
    private fun row(vararg texts: String) =
        compose.onNode(texts.map { hasText(it) }.reduce(SemanticsMatcher::and) and !SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    private fun waitForRow(vararg texts: String) = compose.waitUntil(10_000) { runCatching { row(*texts).assertExists() }.isSuccess }

    /** Foods row → picker → filter by [query] → tap [name] → back. */
    private fun toggleFood(query: String, name: String) {
        row("Foods").performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextInput(query)
        compose.clickText(name)
        compose.onNodeWithContentDescription("Back").performClick()
    }

    private fun chooseProfile() {
        compose.clickText(PROFILE)
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Done").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Done").performClick()
    }

    /** The nutrient's merged row showing [range], e.g. "100% – 192%". */
    private fun range(nutrient: String, range: String) = compose.onNode(hasText(nutrient) and hasText(range))

    /** Lowers every vitamin and mineral minimum by 5 % [times] times. */
    private fun shiftAllMin(times: Int) {
        // Steppers in order: days, then the vitamins & minerals Min and Max.
        repeat(times) { compose.onAllNodesWithContentDescription("Decrease")[1].performScrollTo().performClick() }
    }

    @Test
    fun foodsDaysAndMaxResultsPersist() {
        launchApp().use {
            compose.clickText("Search")
            compose.waitForText("Plan search")
            // No food chosen yet: Start stays disabled.
            start.assertIsNotEnabled()
            compose.onAllNodesWithContentDescription("Increase")[0].performClick()
            compose.clickText("Max results")
            compose.clickText("5")
            toggleFood("salt", SALT)
            row("Foods", "1").assertExists()
            start.assertIsEnabled()
        }
        // A new activity reads the choices back from the stored preferences.
        ActivityScenario.launch<MainActivity>(Intent(ApplicationProvider.getApplicationContext<OtterThrivesApp>(), MainActivity::class.java)).use {
            compose.clickText("Search")
            waitForRow("Foods", "1")
            compose.waitForText("8")
            waitForRow("Max results", "5")
        }
    }

    @Test
    fun profileAndNutrientRanges() {
        launchApp().use { scenario ->
            compose.clickText("Search")
            waitForRow("RDI profiles", "None")
            // Back closes the picker and stays on the search screen.
            row("RDI profiles").performClick()
            compose.waitForText(PROFILE)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitForRow("RDI profiles", "None")
            row("RDI profiles").performClick()
            compose.waitForText(PROFILE)
            // Nothing marked yet: Done cannot confirm.
            compose.onNodeWithText("Done").assertIsNotEnabled()
            chooseProfile()
            waitForRow("RDI profiles", PROFILE)

            // Calcium's default max is capped at its upper limit: 2500 / 1300 mg.
            range("Calcium", "100% – 192%").performScrollTo().performClick()
            compose.onNodeWithText("UL").assertExists()
            compose.onAllNodes(hasContentDescription("Decrease") and hasAnyAncestor(hasText("Calcium")))[0].performScrollTo().performClick()
            range("Calcium", "95% – 192%").assertExists()
            // Reset the minerals: the refresh buttons follow the headers in order, minerals last.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Minerals"))).onLast().performClick()
            range("Calcium", "100% – 192%").assertExists()

            // Shift every vitamin and mineral minimum; macronutrients keep theirs.
            shiftAllMin(1)
            range("Calcium", "95% – 192%").assertExists()
            range("Choline", "45% – 200%").assertExists()
            range("Calories", "80% – 110%").assertExists()
        }
    }

    @Test
    fun searchWithoutProfileExplainsFailure() {
        runBlocking { appEntryPoint().foodRepository().create("Sugar syrup", FoodCategory.OTHER, mapOf(Nutrient.TOTAL_SUGARS to 80.0)) }
        launchApp().use {
            compose.clickText("Search")
            toggleFood("salt", SALT)
            // No active profile: Start asks for one first, then searches.
            start.performClick()
            compose.waitForText("Select RDI profile")
            chooseProfile()
            compose.waitForText("No plan meets all targets; these nutrients conflict:", timeoutMillis = 30_000)
            // Sodium stays in range; the minerals salt holds fall far short.
            listOf("Calcium", "Iron", "Magnesium", "Potassium").forEach { compose.onNodeWithText(it).assertExists() }
            compose.onNodeWithText("Sodium").assertDoesNotExist()
            compose.onAllNodesWithText("Minimum out of reach").assertCountEquals(4)
            compose.onAllNodesWithText("The selected foods reach only 0% of the target; 100% is required.").assertCountEquals(4)
            compose.onNodeWithContentDescription("Back").performClick()

            // A food with no targeted nutrient: nothing to name, so the plain message.
            toggleFood("salt", SALT)
            toggleFood("syrup", "Sugar syrup")
            start.performClick()
            compose.waitForText("No plan meets all targets.", timeoutMillis = 30_000)
            compose.onNodeWithText("Issues").assertDoesNotExist()
        }
    }

    @Test
    fun searchStopsFindsPlansAndSavesOne() {
        launchApp().use {
            compose.clickText("Search")
            row("RDI profiles").performClick()
            chooseProfile()
            compose.waitForText("Choline")
            compose.clickText("Max results")
            compose.clickText("200")
            // The default ranges: the seeded foods meet them all.
            row("Foods").performScrollTo().performClick()
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
            compose.clickText("Select all")
            compose.onNodeWithContentDescription("Back").performClick()
            // Each toggle is stored on its own; the row counts all 35 once the last write has landed.
            waitForRow("Foods", "35")

            // Every food and 200 results take long enough to stop; a stopped search shows nothing.
            // The spinner never idles: frames advance by hand while it runs.
            start.assertIsEnabled()
            compose.mainClock.autoAdvance = false
            start.performClick()
            compose.waitUntil(10_000) {
                compose.mainClock.advanceTimeByFrame()
                compose.onAllNodesWithContentDescription("Stop").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithContentDescription("Stop").performClick()
            compose.mainClock.autoAdvance = true
            compose.waitUntil(10_000) { runCatching { start.assertIsEnabled() }.isSuccess }
            Thread.sleep(2_000)
            compose.onNodeWithText("Results").assertDoesNotExist()
            compose.onNodeWithText("No plan meets all targets.").assertDoesNotExist()

            row("Max results").performScrollTo().performClick()
            compose.clickText("5")
            start.performClick()
            compose.waitForText("Results", timeoutMillis = 30_000)
            compose.onAllNodesWithText("items · 7 days", substring = true)[0].performClick()
            compose.waitForText("Search result")
            compose.onNodeWithContentDescription("Save as plan").performClick()
            // Saved once: the button is then disabled.
            compose.waitUntil(10_000) { runCatching { compose.onNodeWithContentDescription("Save as plan").assertIsNotEnabled() }.isSuccess }
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForText("Results")
            compose.clickText("Plans")
            compose.waitForText("7-day plan")
        }
    }
}
