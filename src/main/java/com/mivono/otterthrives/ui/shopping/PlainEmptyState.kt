package com.mivono.otterthrives.ui.shopping

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.mivono.otterthrives.ui.component.AppSectionColumn

/**
 * A title over a muted description, padded like the rows around it.
 */
@Composable
fun PlainEmptyState(title: String, description: String) {
    AppSectionColumn {
        Text(title, style = MaterialTheme.typography.bodyMedium)
        Text(
            description,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
