package com.mivono.otterthrives.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Semantic nutrient colors taken from the theme's extended colors.
 * Usage: nutrientGreen(), nutrientYellow(), nutrientRed(), warningOrange().
 */
@Composable
fun nutrientGreen(): Color = MaterialTheme.extendedColors.green

@Composable
fun nutrientYellow(): Color = MaterialTheme.extendedColors.yellow

@Composable
fun nutrientRed(): Color = MaterialTheme.extendedColors.red

/**
 * Orange is exposed as a warning color, not a nutrient tier, though it reads the same extended
 * set.
 */
@Composable
fun warningOrange(): Color = MaterialTheme.extendedColors.orange
