/*
 * Checks rangeColor, which picks a colour from a nutrient, its share of target and a warning
 * threshold in percent. It also checks that the checked-in R resolves to the built strings.
 * rangeColor is evaluated inside OtterThrivesTheme content, set on a launched activity, and the
 * results are copied out to compare.
 */
package com.mivono.otterthrives.ui.component

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.R
import com.mivono.otterthrives.launchApp
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.ui.theme.OtterThrivesTheme
import com.mivono.otterthrives.ui.theme.SystemGreen
import com.mivono.otterthrives.ui.theme.SystemRed
import com.mivono.otterthrives.ui.theme.SystemYellow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The UI foundation: the nutrient colour rule, and the checked-in R resolving to the built resources. */
@RunWith(RobolectricTestRunner::class)
class UiFoundationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun rangeColorFollowsTargetKindAndWarningThreshold() {
        // Calories is a minimum, sodium a maximum; the warning threshold is 20 %.
        val cases = listOf(
            Nutrient.CALORIES to 0.79 to SystemRed, Nutrient.CALORIES to 0.8 to SystemYellow,
            Nutrient.CALORIES to 1.0 to SystemGreen, Nutrient.CALORIES to 1.5 to SystemGreen,
            Nutrient.SODIUM to 0.5 to SystemGreen, Nutrient.SODIUM to 1.0 to SystemGreen, Nutrient.SODIUM to 1.01 to SystemRed,
        )
        // Filled from inside the composition. waitForIdle makes sure the content has run before
        // the scenario closes and the list is compared.
        var colors = emptyList<Color>()
        launchApp().use { scenario ->
            scenario.onActivity { it.setContent { OtterThrivesTheme { colors = cases.map { (c, _) -> rangeColor(c.first, c.second, 20) } } } }
            compose.waitForIdle()
        }
        assertEquals(cases.map { it.second }, colors)
    }

    @Test
    fun checkedInRStringResolvesToItsText() {
        // import_failed must resolve to exactly this English text.
        assertEquals("Import failed", ApplicationProvider.getApplicationContext<Application>().getString(R.string.import_failed))
    }
}
