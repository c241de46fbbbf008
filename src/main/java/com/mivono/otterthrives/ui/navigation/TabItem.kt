/*
 * Pairs a tab with its label resource id and icon.
 */
package com.mivono.otterthrives.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

internal data class TabItem(val tab: AppTab, val labelId: Int, val icon: ImageVector)
