/*
 * Shows a full-screen picker for choosing several foods. The list is narrowed by a favorites
 * toggle and a case-insensitive search, and the filtered list is recomputed on every
 * recomposition. Rows toggle their food's id in a set of selected ids. Pressing Done passes onAdd
 * every food in the complete `foods` list whose id is selected, so a selection stays in the result
 * even when the current filter hides it. The search text and the favorites flag survive recreation
 * through rememberSaveable.
 */
package com.mivono.otterthrives.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.mivono.otterthrives.R
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.localizedName
import com.mivono.pebble.MaterialBarsScaffold

@Composable
fun FoodPicker(
    foods: List<Food>,
    onAdd: (List<Food>) -> Unit,
    onDismiss: () -> Unit
) {
    var searchText by rememberSaveable { mutableStateOf("") }
    var favoritesOnly by rememberSaveable { mutableStateOf(false) }
    // Only remember is used here, so the selection is lost on recreation while the search text and
    // favorites flag are kept. The set holds ids rather than Food objects, so an id with no
    // matching food in `foods` simply drops out at Done.
    var selectedIds by remember { mutableStateOf(setOf<Long>()) }
    val context = LocalContext.current

    // 过滤
    var filtered = foods
    // The favorites filter runs first, and the search then narrows that result further.
    if (favoritesOnly) {
        filtered = foods.filter { it.isFavorite }
    }
    // Blank input such as "   " skips the search. Otherwise a food matches if either its localized
    // name or its raw name contains the query, both lowercased. For example, "app" matches a name
    // of "Apple".
    if (searchText.isNotBlank()) {
        val query = searchText.lowercase()
        filtered = filtered.filter {
            it.localizedName(context).lowercase().contains(query) ||
                    it.name.lowercase().contains(query)
        }
    }

    // The Done button is enabled only when at least one id is selected. The star icon both shows
    // the favorites toggle and flips it.
    MaterialBarsScaffold(
        topBar = { barModifier ->
            AppSearchTopBar(
                title = stringResource(R.string.select),
                searchQuery = searchText,
                onSearchQueryChange = { searchText = it },
                modifier = barModifier,
                onBack = onDismiss,
                searchPlaceholder = stringResource(R.string.search_prompt),
                actions = {
                    TextButton(
                        onClick = { onAdd(foods.filter { it.id in selectedIds }) },
                        enabled = selectedIds.isNotEmpty()
                    ) { Text(stringResource(R.string.done)) }
                    IconButton(onClick = { favoritesOnly = !favoritesOnly }) {
                        Icon(
                            if (favoritesOnly) Icons.Default.Star else Icons.Default.StarBorder,
                            null
                        )
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding: PaddingValues ->
        ListOverlay(
            isEmpty = filtered.isEmpty(),
            searchText = searchText,
            isFiltered = favoritesOnly,
            noContentTitle = stringResource(R.string.no_foods),
            noContentIcon = Icons.Default.Eco,
            noContentDescription = stringResource(R.string.no_foods_description)
        ) {
            // ListOverlay receives only favoritesOnly as isFiltered, while the search text is
            // passed separately, so it can tell the two empty cases apart.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // Keying rows by id keeps each row's identity stable as filtering adds and removes
                // items. Food ids must therefore be unique, because LazyColumn rejects duplicate
                // keys.
                items(
                    items = filtered,
                    key = { it.id }
                ) { food ->
                    val selected = food.id in selectedIds
                    // Both the row click and the checkbox flip the selection using `selected` as
                    // read when the row was composed. The Boolean passed to onCheckedChange is
                    // ignored, so the two paths always behave the same way.
                    AppListRow(
                        onClick = {
                            selectedIds = if (selected) selectedIds - food.id else selectedIds + food.id
                        }
                    ) {
                        Checkbox(
                            checked = selected,
                            onCheckedChange = {
                                selectedIds = if (selected) selectedIds - food.id else selectedIds + food.id
                            }
                        )
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            // Long names are cut to a single line so every row keeps the same
                            // height.
                            Text(
                                text = food.localizedName(context),
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyLarge
                            )
                            Text(
                                text = stringResource(food.category.displayNameId),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
            }
        }
    }
}
