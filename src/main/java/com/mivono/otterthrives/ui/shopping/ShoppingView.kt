/*
 * Renders the shopping screen: a top bar with an add button and an overflow menu, and below it the
 * active shopping list grouped by food category. The screen reads uiState from the view model and
 * sends every tap back through onAction as a ShoppingViewAction. The view model answers with
 * one-off events that either navigate to another route or show an error snackbar. When loading has
 * finished and there is no active list, an empty-state placeholder is shown instead. The private
 * list composable builds the category groups, a progress header and weight labels.
 */
package com.mivono.otterthrives.ui.shopping

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.ShoppingList
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.component.ListOverlay
import com.mivono.otterthrives.ui.component.ShoppingItemRow
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.otterthrives.ui.navigation.Route
import com.mivono.pebble.MaterialBarsScaffold

@Composable
fun ShoppingView(
    model: ShoppingViewViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()

    val snackbarHostState = remember { SnackbarHostState() }
    // Menu visibility is purely local UI state, kept across recompositions by remember rather than
    // held in the view model.
    var showMenu by remember { mutableStateOf(false) }

    // Keyed on Unit, so the collector starts once and runs until the screen leaves composition.
    // showSnackbar suspends until the snackbar is dismissed, so later events wait until then.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            when (event) {
                is ShoppingViewEvent.NavigateToBuilder -> navigator.navigate(Route.ShoppingListBuilder)
                is ShoppingViewEvent.NavigateToHistory -> navigator.navigate(Route.ShoppingHistory)
                is ShoppingViewEvent.NavigateToSettings -> navigator.navigate(Route.Settings)
                is ShoppingViewEvent.ShowError -> snackbarHostState.showSnackbar(context.getString(event.error.messageId))
            }
        }
    }

    MaterialBarsScaffold(
        topBar = { barModifier ->
            AppTopBar(
                title = stringResource(R.string.tab_shopping),
                modifier = barModifier,
                actions = {
                    IconButton(onClick = { model.onAction(ShoppingViewAction.OnAddClick) }) {
                        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.add))
                    }
                    Box {
                        IconButton(onClick = { showMenu = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = "More")
                        }
                        DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                            // Marking complete is only offered while a list exists, so
                            // OnCompleteClick is never sent without one.
                            if (uiState.activeList != null) {
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.mark_complete)) },
                                    onClick = { showMenu = false; model.onAction(ShoppingViewAction.OnCompleteClick) },
                                )
                            }
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.history)) },
                                onClick = { showMenu = false; model.onAction(ShoppingViewAction.OnHistoryClick) },
                            )
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.settings)) },
                                onClick = { showMenu = false; model.onAction(ShoppingViewAction.OnSettingsClick) },
                            )
                        }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentMaxWidth = readingContentMaxWidth(),
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Copied into a local val because uiState is a delegated property, which Kotlin cannot
            // smart-cast; the null check below then makes activeList non-null.
            val activeList = uiState.activeList

            ListOverlay(
                isEmpty = activeList == null && !uiState.isLoading,
                noContentTitle = stringResource(R.string.no_shopping_list),
                noContentIcon = Icons.Default.ShoppingCart,
                noContentDescription = stringResource(R.string.create_shopping_list_description),
            ) {
                if (activeList != null) {
                    ShoppingListContent(
                        list = activeList,
                        onToggleItem = { itemId, isChecked -> model.onAction(ShoppingViewAction.OnToggleItemChecked(itemId, isChecked)) },
                    )
                }
            }
        }
    }
}

@Composable
private fun ShoppingListContent(
    list: ShoppingList,
    onToggleItem: (Long, Boolean) -> Unit,
) {
    // Groups follow the declaration order of FoodCategory entries, and items within a group are
    // sorted by food name. Categories with no items are dropped, so no empty headers appear.
    val grouped = FoodCategory.entries
        .mapNotNull { category ->
            val items = list.items.filter { it.food.category == category }.sortedBy { it.food.name }
            if (items.isNotEmpty()) category to items else null
        }

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // Shows the item count and checked progress, e.g. five items with two checked
                // reads "5 foods · 2/5".
                Text(
                    "${list.items.size} foods · ${list.items.count { it.isChecked }}/${list.items.size}",
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Sums the grams of all items, checked or not, and formats them with the same kg/g
                // rule as each row.
                Text(
                    formatGrams(list.items.sumOf { it.grams }),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        for ((category, items) in grouped) {
            item {
                Text(
                    text = stringResource(category.displayNameId),
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
            // Rows are keyed by item id so a row keeps its identity when its checked state
            // changes. LazyColumn requires keys to be unique, so an id may appear only once in the
            // list.
            items(items, key = { it.id }) { item ->
                ShoppingItemRow(
                    item = item,
                    quantityText = formatGrams(item.grams),
                    onToggle = { onToggleItem(item.id, !item.isChecked) },
                )
            }
        }
    }
}

private fun formatGrams(grams: Double): String {
    // At 1000 g or more the value is shown in kilograms with one decimal, e.g. 1250 gives "1.3
    // kg". Below that it is rounded to whole grams, so 999.6 gives "1000 g". Both use the default
    // locale's decimal separator.
    return if (grams >= 1000) "%.1f kg".format(grams / 1000.0)
    else "%.0f g".format(grams)
}
