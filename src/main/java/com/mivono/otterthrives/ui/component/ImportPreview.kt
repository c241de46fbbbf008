/*
 * Shows a full-screen preview of one importable item before it is imported. The top bar's back
 * action calls onDismiss, and the button calls onImport. The middle section shows whether the item
 * is a food or a plan, with its name. Nothing is imported or kept here: both outcomes are passed
 * to the caller through the two callbacks.
 */
package com.mivono.otterthrives.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.otterthrives.R
import com.mivono.otterthrives.engine.ImportableContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.Section

/**
 * Stateless: it reads only content and forwards each user action to its callback, so the caller
 * owns what happens after import or dismiss.
 */
@Composable
fun ImportPreview(
    content: ImportableContent,
    onImport: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The scaffold's inner padding is applied before the extra vertical 16dp so the column stays
    // clear of the bars.
    MaterialBarsScaffold(
        topBar = { AppTopBar(stringResource(R.string.import_preview), it, onBack = onDismiss) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Content type label and name
            Section(title = stringResource(R.string.import_details)) {
                item {
                    AppSectionColumn {
                        // This when is used as a value, so it must cover every subtype of
                        // ImportableContent, and any new subtype needs its own label branch here.
                        Text(
                            when (content) {
                                is ImportableContent.FoodContent -> stringResource(R.string.food)
                                is ImportableContent.PlanContent -> stringResource(R.string.plan)
                            },
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        // The name is shown as given, with no fallback for an empty value.
                        Text(
                            content.name,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }

            // Import button
            Button(
                onClick = onImport,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            ) {
                Text(stringResource(R.string.import_action))
            }
        }
    }
}
