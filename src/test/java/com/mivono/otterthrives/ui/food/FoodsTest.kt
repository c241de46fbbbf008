/*
 * Drives the Foods tab end to end on a Robolectric MainActivity with the seeded database. It
 * covers list search, sorting, the favourites filter and delete; the create, open, edit and delete
 * path for a custom food; and a USDA food's detail screen and its share file. Helpers from the app
 * package start the activity and reach its repositories and preferences. gone and search wrap
 * waiting for the list to drop a row and typing into its single text field.
 */
package com.mivono.otterthrives.ui.food

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.appEntryPoint
import com.mivono.otterthrives.clickText
import com.mivono.otterthrives.engine.ImportableContent
import com.mivono.otterthrives.engine.ShareService
import com.mivono.otterthrives.launchApp
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FoodsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A seeded USDA food name; row checks match it with substring.
     */
    private val broccoli = "Broccoli, Raw"

    /**
     * Polls until no node shows text, so checks after a filter change don't race the list update.
     * Fails after 10 s.
     */
    private fun gone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /**
     * Targets the only node with a set-text action, the list's search field, and replaces its
     * content. onNode fails if more than one such node exists.
     */
    private fun search(query: String) =
        compose.onNode(hasSetTextAction()).performTextReplacement(query)

    @Test
    fun listSearchesFiltersSortsFavouritesAndDeletes() {
        // Every seeded food starts as a favourite; this one does not.
        runBlocking { appEntryPoint().foodRepository().create("Otter Snack", FoodCategory.OTHER, emptyMap()) }
        launchApp().use {
            compose.clickText("Foods")
            compose.waitForText("Apples, Gala, With Skin, Raw")
            // Favourites first, then by name; sorting by category puts the vegetables first.
            compose.onNode(hasScrollAction()).onChildren().onFirst().assert(hasText("Apples", substring = true))
            compose.onNodeWithContentDescription("Category").performClick()
            // The list keeps its first visible row in place when reordered, so scroll back to the top.
            compose.onNode(hasScrollAction()).performScrollToIndex(0)
            compose.onNode(hasScrollAction()).onChildren().onFirst().assert(hasText(broccoli, substring = true))

            // Upper case still matches.
            search("BROCCOLI")
            gone("Apples, Gala, With Skin, Raw")
            compose.onNodeWithText(broccoli, substring = true).assertExists()
            // USDA rows offer no delete.
            compose.onNodeWithContentDescription("Delete").assertDoesNotExist()

            search("otter")
            compose.waitForText("Otter Snack", substring = true)
            // Favorites only toggles: the first click hides the non-favourite Otter Snack, the
            // second shows it again.
            compose.onNodeWithContentDescription("Favorites only").performClick()
            gone("Otter Snack")
            compose.onNodeWithContentDescription("Favorites only").performClick()
            compose.waitForText("Otter Snack", substring = true)
            // The row's star favourites the food, so it stays under the favourites filter.
            compose.onNode(hasText("Otter Snack", substring = true)).onChildren().filter(hasClickAction()).onFirst().performClick()
            compose.onNodeWithContentDescription("Favorites only").performClick()
            compose.waitForText("Otter Snack", substring = true)
            // Custom foods do offer Delete in their row, unlike USDA ones.
            compose.onNodeWithContentDescription("Delete").performClick()
            gone("Otter Snack")
        }
    }

    @Test
    fun customFoodIsCreatedOpenedEditedAndDeleted() {
        launchApp().use {
            compose.clickText("Foods")
            compose.onNodeWithContentDescription("Add food").performClick()
            compose.waitForText("New food")
            // A blank name leaves Save disabled.
            compose.onNodeWithContentDescription("Save").assertIsNotEnabled()
            // The name field is picked out by its Name label text.
            compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Otter Stew")
            // The first nutrient field after the name is Calories.
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("250")
            // Saving leaves the editor; gone waits for its title to disappear before searching.
            compose.onNodeWithContentDescription("Save").performClick()

            gone("New food")
            search("otter")
            compose.clickText("Otter Stew")
            // Calories of 250 shows as 250.0 kcal, and a food saved without choosing a category
            // shows Other.
            compose.waitForText("250.0 kcal")
            compose.onNodeWithText("Other").assertExists()
            compose.onNodeWithContentDescription("Edit food").performClick()
            compose.waitForText("Edit food")
            // The edit form fills in asynchronously, so wait until the name field holds the stored
            // name before replacing it.
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("Otter Stew")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction() and hasText("Otter Stew")).performTextReplacement("Otter Soup")
            compose.onNodeWithContentDescription("Save").performClick()
            // After saving, the Delete action appearing marks the detail screen as back.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().isNotEmpty() }
            compose.waitForText("Otter Soup")
            compose.onNodeWithContentDescription("Delete").performClick()
            // Back on the list, which the kept query "otter" now leaves empty.
            compose.waitForText("No results")
        }
    }

    @Test
    fun usdaFoodDetailComparesWithActiveProfileAndSharesAsOtterFile() {
        launchApp().use {
            // The seeded FDA preset is the only profile, so it has id 1.
            runBlocking { appEntryPoint().appPreferences().setActiveRdiProfileId(1L) }
            compose.clickText("Foods")
            search("broccoli")
            compose.clickText(broccoli)
            compose.waitForText("USDA")
            // 170379 is the fdcId that the shared file carries, checked below.
            compose.onNodeWithText("170379").assertExists()
            // Vitamin C 89.2 mg of the 90 mg daily value.
            compose.waitForText("89.2 mg")
            // 89.2 / 90 ≈ 0.991, shown as 99%.
            compose.waitForText(" 99%")
            // USDA foods can be neither edited nor deleted.
            compose.onNodeWithContentDescription("Delete").assertDoesNotExist()
            compose.onNodeWithContentDescription("Edit food").assertDoesNotExist()

            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // Drains the activities started earlier, so the next one read is the share chooser.
            while (shadowOf(app).nextStartedActivity != null) Unit
            compose.onNodeWithContentDescription("Share").performClick()
            // Share starts a chooser wrapping an ACTION_SEND whose EXTRA_STREAM is the file's URI.
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            @Suppress("DEPRECATION")
            val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // The file is named after the food, with the .otter extension.
            assertEquals("$broccoli.otter", uri.lastPathSegment)
            // The FileProvider serves cache/shared/ (xml/file_paths).
            val bytes = java.io.File(java.io.File(app.cacheDir, "shared"), uri.lastPathSegment!!).readBytes()
            // Decoding the written bytes gives back the food's name, category, vitamin C and
            // fdcId.
            val food = (ShareService.decodeContent(bytes) as ImportableContent.FoodContent).food
            assertEquals(broccoli, food.name)
            assertEquals(FoodCategory.VEGETABLE, food.category)
            assertEquals(89.2, food.nutrients[Nutrient.VITAMIN_C]!!, 1e-9)
            assertEquals(170379, food.fdcId)
        }
    }
}
