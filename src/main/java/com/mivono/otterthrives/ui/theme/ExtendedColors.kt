/*
 * Groups four status colors, each defaulting to Color.Unspecified, so ExtendedColors() carries no
 * real color.
 */
package com.mivono.otterthrives.ui.theme

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val green: Color = Color.Unspecified,
    val yellow: Color = Color.Unspecified,
    val orange: Color = Color.Unspecified,
    val red: Color = Color.Unspecified
)
