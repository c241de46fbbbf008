/*
 * Lays out one profile's content inside a row. A text column takes the free width, and a checkmark
 * follows when this profile is the active one. The column shows the name and, for preset profiles,
 * a smaller muted preset label.
 */
package com.mivono.otterthrives.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.mivono.otterthrives.R
import com.mivono.otterthrives.model.RdiProfile

internal class RdiProfileRowContent(
    private val profile: RdiProfile,
    private val activeProfileId: Long?
) {
    @Composable
    fun RowScope.Content() {
        // weight(1f) lets the column take all width the icon leaves, so the checkmark sits at the
        // row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = profile.name, style = MaterialTheme.typography.bodyLarge)
            if (profile.isPreset) {
                Text(
                    text = stringResource(R.string.preset),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // A null active id marks no row. With active id 7, only the row whose profile id is 7 gets
        // the check.
        if (activeProfileId != null && profile.id == activeProfileId) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
