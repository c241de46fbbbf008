package com.mivono.otterthrives.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.TargetKind
import com.mivono.otterthrives.ui.theme.nutrientGreen
import com.mivono.otterthrives.ui.theme.nutrientRed
import com.mivono.otterthrives.ui.theme.nutrientYellow

/**
 * Colour for ratio = amount / target. A minimum nutrient is green once met, yellow while short by
 * no more than warningThresholdPercent, red below that; a maximum nutrient is green up to its
 * limit and red above it.
 */
@Composable
fun rangeColor(nutrient: Nutrient, ratio: Double, warningThresholdPercent: Int): Color =
    when (nutrient.targetKind) {
        TargetKind.MINIMUM -> when {
            ratio >= 1.0 -> nutrientGreen()
            ratio >= 1.0 - warningThresholdPercent / 100.0 -> nutrientYellow()
            else -> nutrientRed()
        }
        TargetKind.MAXIMUM -> if (ratio <= 1.0) nutrientGreen() else nutrientRed()
    }
