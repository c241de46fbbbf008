/*
 * Holds shared composable lambdas as top-level values, so each is created once and callers can
 * pass the same instance. Two of them take a RowScope receiver and draw nothing, and the third
 * draws a small decorative dining icon.
 */
package com.mivono.otterthrives.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalDining
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver lets this fill any Row-scoped content slot, and because the body is empty
 * it lays out nothing.
 */
internal val emptyRowContent1: @Composable RowScope.() -> Unit = {}

internal val emptyRowContent2: @Composable RowScope.() -> Unit = {}

/**
 * A null contentDescription makes accessibility services skip the icon. With padding applied
 * before size, 6.dp on each side around an 18.dp glyph gives a 30.dp square.
 */
internal val localDiningIcon: @Composable () -> Unit = {
                Icon(
                    imageVector = Icons.Default.LocalDining,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(6.dp)
                        .size(18.dp)
                )
            }
