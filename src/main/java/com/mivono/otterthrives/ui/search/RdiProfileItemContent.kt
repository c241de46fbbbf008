/*
 * Builds each lazy-list row by index. It looks up the profile, makes a click action that reports
 * the profile's id, and fills a list row with that profile's row content.
 */
package com.mivono.otterthrives.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.mivono.otterthrives.model.RdiProfile
import com.mivono.otterthrives.ui.component.AppListRow

private class RdiProfileItemContent(
    private val items: List<RdiProfile>,
    private val onSelect: (Long) -> Unit,
    private val activeProfileId: Long?
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val profile = items[index]
        // Remembered with onSelect and profile as keys, so the click action is rebuilt only when
        // either changes.
        val onClick = remember(onSelect, profile) { ProfileSelectAction(onSelect, profile) }
        AppListRow(onClick = onClick) {
            RdiProfileRowContent(profile = profile, activeProfileId = activeProfileId).apply {
                Content()
            }
        }
    }
}
