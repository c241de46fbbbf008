package com.mivono.otterthrives

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The README's start command, kept out of the test run: boots OtterThrivesApp and MainActivity on
 * Robolectric, optionally opening the `.otter` file named by -Dotter.file, taps each text named in
 * -Dotter.tap (comma-separated) in turn, and prints what the screen shows after each step.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<OtterThrivesApp>()
        val intent = Intent(context, MainActivity::class.java)
        System.getProperty("otter.file")?.takeIf { it.isNotBlank() }?.let {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(File(it).absoluteFile))
        }
        ActivityScenario.launch<MainActivity>(intent).use {
            show("start")
            System.getProperty("otter.tap")?.split(',')?.filter { it.isNotBlank() }?.forEach { text ->
                // A control that shows the text (a tab, a button) before a title or hint with the same text.
                val clickable = compose.onAllNodes(hasText(text.trim()) and hasClickAction())
                val target = if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable else compose.onAllNodesWithText(text.trim())
                target[0].performClick()
                show("after tapping \"${text.trim()}\"")
            }
        }
    }

    private fun show(step: String) {
        // Lets database and preference writes off the main thread land before the screen is printed.
        Thread.sleep(500)
        compose.waitForIdle()
        println("===== screen ($step) =====")
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { i ->
            println(compose.onAllNodes(isRoot())[i].printToString(maxDepth = Int.MAX_VALUE))
        }
    }
}
