package com.mivono.otterthrives.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/** Provides the NavHostController to nested UI. */
val LocalNavigator = staticCompositionLocalOf<NavHostController> {
    // Reading this without a provider throws. Because it is static, changing the value recomposes
    // the whole subtree.
    error("No NavHostController provided.")
}
