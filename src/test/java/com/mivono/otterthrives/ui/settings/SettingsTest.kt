/*
 * Robolectric Compose tests cover the settings screen. One checks that the quantity unit and the
 * nutrient warning threshold are stored in app preferences and that the unit changes how a plan's
 * grams are shown. The other checks that each reference link opens a view intent only from the
 * icon beside its label. openSettings starts from the shopping-list start screen and reaches
 * settings through the More menu. Started activities are read back from Robolectric's shadow
 * application.
 */
package com.mivono.otterthrives.ui.settings

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.appEntryPoint
import com.mivono.otterthrives.clickText
import com.mivono.otterthrives.launchApp
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.PlanItem
import com.mivono.otterthrives.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openSettings() {
        // The start screen's empty-list text shows the app has loaded before More is tapped.
        compose.waitForText("No shopping list")
        compose.onNodeWithContentDescription("More").performClick()
        compose.clickText("Settings")
        compose.waitForText("Food quantities")
    }

    @Test
    fun unitAndWarningThresholdAreStoredAndShown() {
        // A food with no nutrients and a plan holding 100 g of it are stored before launch, so the
        // plan editor has a quantity to convert.
        runBlocking {
            val foods = appEntryPoint().foodRepository()
            val plans = appEntryPoint().planRepository()
            val oats = foods.findById(foods.create("Otter Oats", FoodCategory.GRAIN, emptyMap()))!!
            val id = plans.create("Otter Plan")
            plans.update(plans.findById(id)!!.copy(items = listOf(PlanItem(food = oats, grams = 100.0))))
        }
        launchApp().use {
            openSettings()
            compose.onNodeWithText("Grams (g)").assertExists()
            compose.clickText("Food quantities")
            compose.clickText("Ounces (oz)")
            compose.waitForText("Ounces (oz)")
            compose.clickText("Warn when below target by")
            compose.clickText("40%")
            compose.waitForText("40%")
            val prefs = appEntryPoint().appPreferences()
            // Seeing 40% on screen does not prove the write landed, so the test polls the
            // preference flow's current value until it reads 40.
            compose.waitUntil(10_000) { runBlocking { prefs.nutrientWarningThreshold.first() } == 40 }

            compose.onNodeWithContentDescription("Back").performClick()
            // 100 g is about 3.53 oz, which the editor shows as 3.5oz.
            compose.clickText("Plans")
            compose.clickText("Otter Plan")
            // 100 g shown in ounces.
            compose.waitForText("3.5oz")
        }
    }

    @Test
    fun linksOpenTheirPages() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        launchApp().use {
            openSettings()
            // Drains any activity starts recorded during launch, so the null check below only sees
            // the label tap.
            while (shadowOf(app).nextStartedActivity != null) Unit
            // Only the icon beside a link opens it; tapping its label does nothing.
            compose.onNodeWithText("Privacy Policy").performScrollTo().performClick()
            compose.waitForIdle()
            // Null means tapping the label started no activity.
            assertNull(shadowOf(app).nextStartedActivity)
            mapOf(
                "Privacy Policy" to "https://developer.example/otter-thrives/privacy-policy",
                "Terms of Use" to "https://developer.example/otter-thrives/terms",
                "USDA FoodData Central" to "https://fdc.nal.usda.gov",
                "FDA Daily Values" to "https://www.fda.gov/food/nutrition-facts-label/daily-value-nutrition-and-supplement-facts-labels",
                "NIH Dietary Reference Intakes" to "https://ods.od.nih.gov/HealthInformation/nutrientrecommendations.aspx",
            ).forEach { (label, url) ->
                val row = compose.onNodeWithText(label).performScrollTo().fetchSemanticsNode().boundsInRoot
                // The link icon is the clickable node whose vertical centre falls within the
                // label's row. onNode fails if several match, such as a clickable label as well as
                // the icon.
                compose.onNode(hasClickAction() and SemanticsMatcher("beside $label") { it.boundsInRoot.center.y in row.top..row.bottom })
                    .performClick()
                // Each icon tap must start exactly one ACTION_VIEW intent whose data is that
                // label's address.
                val view = shadowOf(app).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, view.action)
                assertEquals(url, view.dataString)
            }
        }
    }
}
