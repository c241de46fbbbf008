package com.mivono.otterthrives.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

private val LightColors = lightColorScheme(
    primary = SystemBlue,
    primaryContainer = PrimaryContainerLight,
    background = GroupedBackground,
    surface = GroupedCard,
    surfaceVariant = TertiaryFill,
    onSurfaceVariant = SecondaryLabel,
    outline = Separator,
    error = SystemRed,
)

private val DarkColors = darkColorScheme(
    primary = SystemBlueDark,
    primaryContainer = PrimaryContainerDark,
    background = GroupedBackgroundDark,
    surface = GroupedCardDark,
    surfaceVariant = TertiaryFillDark,
    onSurfaceVariant = SecondaryLabelDark,
    outline = SeparatorDark,
    error = SystemRedDark,
)

@Composable
fun OtterThrivesTheme(content: @Composable () -> Unit) {
    val darkTheme = isSystemInDarkTheme()
    CompositionLocalProvider(LocalExtendedColors provides if (darkTheme) DarkExtendedColors else LightExtendedColors) {
        MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
    }
}

val MaterialTheme.extendedColors: ExtendedColors
    @Composable @ReadOnlyComposable get() = LocalExtendedColors.current
