/*
 * Keeps a single composable lambda that draws a share icon, for reuse in icon slots.
 */
package com.mivono.otterthrives.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.otterthrives.R

/**
 * Unlike the decorative icons, this one carries a localized description, so screen readers
 * announce it.
 */
internal val shareIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = stringResource(R.string.share)
        )
    }
