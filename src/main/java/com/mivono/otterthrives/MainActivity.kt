/*
 * Single-activity entry point that draws the Compose UI edge to edge inside OtterThrivesTheme and
 * passes the activity's intent to NavGraph. Hilt injection reaches it through the
 * Hilt_MainActivity base class.
 */
package com.mivono.otterthrives

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.mivono.otterthrives.ui.navigation.NavGraph
import com.mivono.otterthrives.ui.theme.OtterThrivesTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent scrims in both light and dark mode let content draw behind the status and
        // navigation bars.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            ),
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            ),
        )
        setContent {
            OtterThrivesTheme {
                NavGraph(intent = intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent() calls return the newest intent instead
        // of the launch one.
        setIntent(intent)
    }
}
