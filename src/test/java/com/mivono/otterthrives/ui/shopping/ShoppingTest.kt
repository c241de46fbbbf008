/*
 * Robolectric Compose tests cover the shopping list on the start screen. It is built from plans
 * seeded with savePlan, each selected plan with a multiplier, and the quantities of shared foods
 * are summed. The tests also tick items, mark the list complete, and open, reopen or delete it
 * from history. more opens the top-bar overflow menu, and historyMenu opens the menu of the single
 * past list identified by its "1 items" summary.
 */
package com.mivono.otterthrives.ui.shopping

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.mivono.otterthrives.clickText
import com.mivono.otterthrives.launchApp
import com.mivono.otterthrives.ui.plan.count
import com.mivono.otterthrives.ui.plan.savePlan
import com.mivono.otterthrives.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun more(entry: String) {
        compose.onNodeWithContentDescription("More").performClick()
        compose.clickText(entry)
    }

    private fun historyMenu(entry: String) {
        // The summary is matched by substring because the row text holds more than the count.
        compose.waitForText("1 items", substring = true)
        // The row menu button is the clickable sibling of the summary text.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("1 items", substring = true))).performClick()
        compose.clickText(entry)
    }

    @Test
    fun buildListFromPlansWithMultipliersThenTickItems() {
        // Greens holds 150 g of kale. Soup holds 100 g of kale and 50 g of broccoli.
        savePlan("Greens", 1, "Kale, Raw" to 150.0)
        savePlan("Soup", 2, "Kale, Raw" to 100.0, "Broccoli, Raw" to 50.0)
        launchApp().use {
            compose.waitForText("No shopping list")
            compose.onNodeWithContentDescription("Add").performClick()
            compose.waitForText("Greens")
            // With no plan selected, ✓ stays disabled.
            compose.onNodeWithText("✓").assertIsNotEnabled()
            compose.clickText("Greens")
            // Increase is clicked while only Greens is selected, and x2 confirms Greens'
            // multiplier. Soup is then added at x1.
            compose.onNodeWithContentDescription("Increase").performClick()
            compose.waitForText("x2")
            compose.clickText("Soup")
            compose.onNodeWithText("✓").assertIsEnabled().performClick()

            // Kale 150 g × 2 + 100 g × 1, broccoli 50 g × 1.
            compose.waitForText("2 foods · 0/2")
            // Kale is 150 × 2 + 100 = 400 g and broccoli is 50 g, for 450 g in all. "0/2" means
            // two foods with none ticked.
            compose.onNodeWithText("400 g").assertExists()
            compose.onNodeWithText("50 g").assertExists()
            compose.onNodeWithText("450 g").assertExists()
            // Tapping a food ticks it, so the count becomes 1/2.
            compose.clickText("Kale, Raw")
            compose.waitForText("2 foods · 1/2")
        }
    }

    @Test
    fun completeOpenReopenAndDeletePastList() {
        savePlan("Greens", 1, "Kale, Raw" to 150.0)
        launchApp().use {
            compose.onNodeWithContentDescription("Add").performClick()
            compose.clickText("Greens")
            compose.clickText("✓")
            compose.waitForText("1 foods · 0/1")
            // Marking the list complete moves it to history and leaves the start screen empty.
            more("Mark complete")
            compose.waitForText("No shopping list")
            // With no open list, the menu offers no "Mark complete".
            compose.onNodeWithContentDescription("More").performClick()
            compose.waitForText("History")
            // count returns 0 rather than failing. Waiting for History first makes sure the menu
            // is open before checking.
            assertEquals(0, compose.count("Mark complete"))
            compose.clickText("History")

            compose.waitForText("1 items", substring = true)
            compose.onNodeWithText("1 items", substring = true).performClick()
            // A past list can still be ticked, and its count becomes 1/1.
            compose.waitForText("150g")
            compose.clickText("Kale, Raw")
            compose.waitForText("1 foods · 1/1")
            compose.onNodeWithContentDescription("Back").performClick()

            // Reopen moves the list out of history, and its earlier tick is still shown as 1/1.
            historyMenu("Reopen")
            compose.waitForText("No history")
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForText("1 foods · 1/1")

            // Completing the list again puts it back in history so it can be deleted from there.
            more("Mark complete")
            more("History")
            historyMenu("Delete")
            compose.waitForText("No history")
        }
    }
}
