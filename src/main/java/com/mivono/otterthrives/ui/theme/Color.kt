/*
 * Defines paired light and dark color constants for the app theme, where each Dark-suffixed value
 * is the dark-mode counterpart of the unsuffixed one. The four nutrient status colors are grouped
 * into one ExtendedColors bundle per mode. LocalExtendedColors is a static composition local whose
 * default holds only unspecified colors, so readers get real colors only once a provider supplies
 * one of the two bundles.
 */
package com.mivono.otterthrives.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// ── Primary / Accent ──
val SystemBlue = Color(0xFF007AFF)
val SystemBlueDark = Color(0xFF0A84FF)

// ── Backgrounds ──
val SystemBackground = Color(0xFFFFFFFF)
val SystemBackgroundDark = Color(0xFF1C1C1E)
val SecondarySystemBackground = Color(0xFFE5E5EA)
val SecondarySystemBackgroundDark = Color(0xFF2C2C2E)
val GroupedBackground = Color(0xFFF2F2F7)
val GroupedBackgroundDark = Color(0xFF000000)
val GroupedCard = Color(0xFFFFFFFF)
val GroupedCardDark = Color(0xFF1C1C1E)
val ListSelection = Color(0xFFE1E1E6)
val ListSelectionDark = Color(0xFF2C2C2E)

// ── Surface & Divider ──
val Separator = Color(0xFFC6C6C8)
val SeparatorDark = Color(0xFF38383A)
val TertiaryFill = Color(0xFFE9E9EB)
val TertiaryFillDark = Color(0xFF3A3A3C)
val PrimaryContainerLight = Color(0xFFEAF2FF)
val PrimaryContainerDark = Color(0xFF12314F)
/**
 * Colors are packed as ARGB, so the leading 0x99 alpha is 153/255, about 60% opacity, letting the
 * label tint blend with whatever background lies beneath it.
 */
val SecondaryLabel = Color(0x993C3C43)
val SecondaryLabelDark = Color(0x99EBEBF5)

// ── Semantic Nutrient Colors ──
val SystemGreen = Color(0xFF34C759)
val SystemGreenDark = Color(0xFF30D158)
val SystemYellow = Color(0xFFFFCC00)
val SystemYellowDark = Color(0xFFFFD60A)
val SystemOrange = Color(0xFFFF9500)
val SystemOrangeDark = Color(0xFFFF9F0A)
val SystemRed = Color(0xFFFF3B30)
val SystemRedDark = Color(0xFFFF453A)

// ── Extended Colors ──
val LightExtendedColors = ExtendedColors(
    green = SystemGreen,
    yellow = SystemYellow,
    orange = SystemOrange,
    red = SystemRed
)

/**
 * Mirrors LightExtendedColors field by field, swapping in the Dark variants.
 */
val DarkExtendedColors = ExtendedColors(
    green = SystemGreenDark,
    yellow = SystemYellowDark,
    orange = SystemOrangeDark,
    red = SystemRedDark
)

// ── CompositionLocal ──
val LocalExtendedColors: ProvidableCompositionLocal<ExtendedColors> = staticCompositionLocalOf { ExtendedColors() }
