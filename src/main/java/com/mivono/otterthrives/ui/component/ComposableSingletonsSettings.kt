/*
 * Defines reusable composable lambdas. One draws a short disclaimer in bold inside a ColumnScope.
 * disclaimerSection wraps that text in AppSectionColumn. The last draws an open-in-new icon tinted
 * from the theme.
 */
package com.mivono.otterthrives.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.mivono.otterthrives.R

/**
 * The text is loaded through stringResource, so it follows the current locale, and the bold weight
 * is applied on top of the bodyMedium style.
 */
internal val disclaimerText: @Composable ColumnScope.() -> Unit = {
            Text(
                text = stringResource(R.string.disclaimer_text_short),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }

internal val disclaimerSection: @Composable () -> Unit = {
        AppSectionColumn {
            // This call compiles only because AppSectionColumn's trailing lambda supplies a
            // ColumnScope receiver.
            disclaimerText()
        }
    }

/**
 * The tint is read from MaterialTheme when the icon is composed, so it follows theme changes, and
 * the null description marks the icon as decorative.
 */
internal val openInNewIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.OpenInNew,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
