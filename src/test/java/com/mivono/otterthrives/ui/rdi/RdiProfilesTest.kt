/*
 * Robolectric Compose tests cover the RDI profiles list and editor: marking a preset as the
 * standard, creating a profile that is compared against it, editing and activating that profile,
 * and the row menu's Activate, Duplicate and Delete. The add, overflow and row-menu buttons have
 * no text or description, so they are found by a semantics matcher. Top-bar buttons are told apart
 * from row buttons by having no clickable ancestor. Waits poll for text to appear or vanish,
 * because saves and navigation settle asynchronously.
 */
package com.mivono.otterthrives.ui.rdi

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.mivono.otterthrives.clickText
import com.mivono.otterthrives.launchApp
import com.mivono.otterthrives.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RdiProfilesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The name is matched verbatim. The duplicate's name is this text followed by " Copy".
     */
    private val fda = "FDA Daily Values (Adults)"

    /** The add and overflow buttons carry no label. */
    private val unlabeledButton = SemanticsMatcher("unlabeled button") {
        // getOrNull yields null for a missing key. So the matcher takes nodes whose role is Button
        // and that have neither text nor a content description.
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
            it.config.getOrNull(SemanticsProperties.Text) == null &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }
    /**
     * Excluding buttons inside clickable rows leaves only the top bar's unlabelled button. onNode
     * fails if more than one remains.
     */
    private val topBarButton = unlabeledButton and !hasAnyAncestor(hasClickAction())

    private fun openRowMenu(name: String) {
        compose.waitForText(name)
        // The row is the clickable node showing the name, and its menu button is the unlabelled
        // child. filterToOne fails on zero or several. Waiting for Duplicate confirms the menu
        // opened.
        compose.onNode(hasText(name) and hasClickAction()).onChildren().filterToOne(unlabeledButton).performClick()
        compose.waitForText("Duplicate")
    }

    /**
     * Polls for up to 10 s until no node shows the text, which is used for closed screens and
     * deleted rows.
     */
    private fun gone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    @Test
    fun newProfileIsComparedWithStandardThenEditedAndActivated() {
        launchApp().use {
            compose.clickText("RDI profiles")
            compose.clickText(fda)
            compose.waitForText("Edit profile")
            compose.onNode(topBarButton).performClick()
            compose.clickText("Set as standard")
            compose.waitForText("This profile is the standard that others are compared with.")
            compose.onNodeWithContentDescription("Back").performClick()
            // A substring match is used because the row's subtitle holds more than this label.
            compose.waitForText("Preset · Standard", substring = true)

            compose.onNode(topBarButton).performClick()
            compose.waitForText("New profile")
            // A blank name leaves Save disabled.
            compose.onNodeWithContentDescription("Save").assertIsNotEnabled()
            compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Otter")
            compose.onNodeWithText("Compared with standard profile “$fda”.").assertExists()
            // The first nutrient field after the name is the Calories target.
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("3000")
            // 3000 against the standard's 2000 kcal is 3000 / 2000 = 150%.
            compose.waitForText("Standard 2000.0 kcal (150%)")
            compose.onNodeWithContentDescription("Save").performClick()

            gone("New profile")
            compose.clickText("Otter")
            compose.waitForText("Edit profile")
            // Seeing 3000 confirms the saved target was loaded back into the editor.
            compose.waitForText("3000")
            compose.clickText("Activate")
            compose.waitForText("Active")
            compose.onNode(hasSetTextAction() and hasText("Otter")).performTextReplacement("Otter Two")
            compose.onNodeWithContentDescription("Save").performClick()
            gone("Edit profile")
            // The renamed profile must show up as a clickable list row, not only as the field's
            // text.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Otter Two") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun listMenuActivatesDuplicatesAndDeletes() {
        launchApp().use {
            compose.clickText("RDI profiles")
            openRowMenu(fda)
            // A preset offers no Delete.
            compose.onNodeWithText("Delete").assertDoesNotExist()
            compose.clickText("Activate")
            openRowMenu(fda)
            // Once activated, the preset's menu no longer offers Activate. Duplicate then creates
            // the copy.
            compose.onNodeWithText("Activate").assertDoesNotExist()
            compose.clickText("Duplicate")

            // The copy is not a preset, so its menu offers Delete.
            openRowMenu("$fda Copy")
            compose.clickText("Delete")
            gone("$fda Copy")
        }
    }
}
