package com.mivono.otterthrives.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A fixed dp value, so this threshold does not scale with the user's font size.
 */
val WideWindowMinWidth = 480.dp

/** Maximum width for reading content; currently unconstrained. */
@Composable
fun readingContentMaxWidth(): Dp = Dp.Unspecified
