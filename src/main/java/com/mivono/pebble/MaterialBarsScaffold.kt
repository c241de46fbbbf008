package com.mivono.pebble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A Material3 Scaffold whose content is centred and kept within contentMaxWidth (unbounded when
 * unspecified). topBar receives the modifier for the bar.
 */
@Composable
fun MaterialBarsScaffold(
    topBar: @Composable (Modifier) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
    containerColor: Color,
    contentMaxWidth: Dp = Dp.Unspecified,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = { topBar(Modifier) },
        snackbarHost = snackbarHost,
        containerColor = containerColor,
    ) { padding ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Box(Modifier.widthIn(max = contentMaxWidth).fillMaxSize()) { content(padding) }
        }
    }
}
