package com.mivono.pebble

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Collects the rows of a Section, in call order. */
class SectionScope internal constructor() {
    internal val items = mutableListOf<@Composable () -> Unit>()

    fun item(content: @Composable () -> Unit) {
        items += content
    }
}

/**
 * A grouped card of rows separated by dividers, with an optional title (or custom header) above
 * and footer below. The card is inset 16dp on each side.
 */
@Composable
fun Section(
    modifier: Modifier = Modifier,
    title: String? = null,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    // Not @Composable: rows are collected in Section's own composition, so state the rows read
    // recomposes the Section that draws them.
    content: SectionScope.() -> Unit,
) {
    val scope = SectionScope()
    scope.content()
    Column(modifier) {
        if (header != null) {
            header()
        } else if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 32.dp, end = 16.dp, bottom = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.surface,
        ) {
            Column {
                scope.items.forEachIndexed { index, item ->
                    if (index > 0) HorizontalDivider(Modifier.padding(start = 16.dp), color = MaterialTheme.colorScheme.outline)
                    item()
                }
            }
        }
        footer?.invoke()
    }
}
