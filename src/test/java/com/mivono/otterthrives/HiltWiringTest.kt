package com.mivono.otterthrives

import androidx.test.core.app.ApplicationProvider
import com.mivono.otterthrives.ui.component.SettingsEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiltWiringTest {
    @Test
    fun singletonGraphSharesPreferencesAndReadsSeededFoods() {
        val app = ApplicationProvider.getApplicationContext<OtterThrivesApp>()
        val preferences = appEntryPoint().appPreferences()
        assertSame(preferences, appEntryPoint().appPreferences())
        assertSame(preferences, EntryPointAccessors.fromApplication(app, SettingsEntryPoint::class.java).appPreferences())

        val foods = runBlocking { withTimeout(10_000) { appEntryPoint().foodRepository().observeAll().first { it.isNotEmpty() } } }
        assertTrue(foods.any { it.name == "Broccoli, Raw" })
    }
}
