package com.mivono.otterthrives

import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.data.local.dataStore
import com.mivono.otterthrives.ui.navigation.NavGraphEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking

/** Test support: the app's own singleton graph, as NavGraph reaches it. */
fun appEntryPoint(): NavGraphEntryPoint =
    EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext(), NavGraphEntryPoint::class.java)

/**
 * Starts MainActivity as the launcher does. Robolectric gives each test a new application and
 * database, but the DataStore and FileProvider's cached paths outlive them in the JVM, so stored
 * preferences and those paths are cleared first.
 */
fun launchApp(disclaimerAccepted: Boolean = true, intent: Intent? = null): ActivityScenario<MainActivity> {
    val app = ApplicationProvider.getApplicationContext<OtterThrivesApp>()
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    runBlocking {
        app.dataStore.edit { it.clear() }
        if (disclaimerAccepted) appEntryPoint().appPreferences().setDisclaimerAccepted(true)
    }
    return ActivityScenario.launch(intent ?: Intent(app, MainActivity::class.java))
}

/** Waits until some node shows [text] (data loads off the main thread). */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) {
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
}

fun ComposeTestRule.clickText(text: String) {
    waitForText(text)
    onNodeWithText(text).performClick()
}
