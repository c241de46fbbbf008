/*
 * Shows a full-screen, searchable list of foods that the user ticks on and off. The caller owns
 * the selection: this composable only reads selectedFoods and reports each flip through
 * onToggleFood. On every recomposition it derives the visible list from foods, and that one list
 * feeds the rows, the empty-state overlay and both bulk menu actions.
 */
package com.mivono.otterthrives.ui.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.mivono.otterthrives.R
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.localizedName
import com.mivono.pebble.MaterialBarsScaffold

@Composable
fun FoodMultiPicker(
    foods: List<Food>,
    selectedFoods: List<Food>,
    onToggleFood: (Food) -> Unit,
    onDismiss: () -> Unit,
) {
    // rememberSaveable keeps the query and the favourites toggle across configuration changes,
    // while menu expansion uses plain remember.
    var searchQuery by rememberSaveable { mutableStateOf("") }
    var showFavoritesOnly by rememberSaveable { mutableStateOf(false) }
    var menuExpanded by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Rows check selection by id, not by object equality, so a Food that differs in other fields
    // but has a selected id still shows as selected.
    val selectedIds = selectedFoods.map { it.id }.toSet()

    // The favourites filter runs first, then the search, and each one narrows the result of the
    // step before it.
    var filteredFoods = foods
    if (showFavoritesOnly) filteredFoods = filteredFoods.filter { it.isFavorite }
    // A query made only of whitespace counts as blank, so it skips the search and leaves the list
    // unfiltered.
    if (searchQuery.isNotBlank()) {
        // The query is lowercased once and each name is lowercased per food, so typing "APP"
        // matches a food whose name contains "apple".
        val query = searchQuery.lowercase()
        filteredFoods = filteredFoods.filter {
            // A food matches when either its localized name or its raw name contains the query.
            it.localizedName(context).lowercase().contains(query) ||
                it.name.lowercase().contains(query)
        }
    }

    // The title count uses selectedFoods.size, so it includes selected foods that the current
    // filters hide.
    MaterialBarsScaffold(
        topBar = { topModifier ->
            AppSearchTopBar(
                title = stringResource(R.string.select_foods) + " (${selectedFoods.size})",
                searchQuery = searchQuery,
                onSearchQueryChange = { searchQuery = it },
                modifier = topModifier,
                onBack = onDismiss,
                searchPlaceholder = stringResource(R.string.search_prompt),
                actions = {
                    IconButton(onClick = { showFavoritesOnly = !showFavoritesOnly }) {
                        // A filled star means only favourites are shown.
                        Icon(
                            if (showFavoritesOnly) Icons.Default.Star else Icons.Default.StarBorder,
                            contentDescription = null,
                        )
                    }
                    IconButton(onClick = { menuExpanded = true }) { Icon(Icons.Default.MoreVert, contentDescription = null) }
                    DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                        // Select all flips only visible foods that are not yet selected. For
                        // example, with A, B and C visible and B selected, it toggles A and C.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.select_all)) },
                            onClick = {
                                menuExpanded = false
                                val ids = selectedFoods.map { it.id }.toSet()
                                filteredFoods.filter { it.id !in ids }.forEach(onToggleFood)
                            },
                        )
                        // Deselect all flips only visible selected foods, so selected foods hidden
                        // by the filters stay selected.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.deselect_all)) },
                            onClick = {
                                menuExpanded = false
                                val ids = selectedFoods.map { it.id }.toSet()
                                filteredFoods.filter { it.id in ids }.forEach(onToggleFood)
                            },
                        )
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        ListOverlay(
            isEmpty = filteredFoods.isEmpty(),
            searchText = searchQuery,
            isFiltered = showFavoritesOnly,
            noContentTitle = stringResource(R.string.no_foods),
            noContentIcon = Icons.Default.Eco,
            noContentDescription = stringResource(R.string.no_foods_description),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
            ) {
                // Keying by id keeps row identity stable as the filters change, and the ids in
                // foods must be unique, because duplicate keys make LazyColumn throw.
                items(filteredFoods, key = { it.id }) { food ->
                    FoodRow(
                        food = food,
                        selected = food.id in selectedIds,
                        onClick = { onToggleFood(food) },
                    )
                }
            }
        }
    }
}
