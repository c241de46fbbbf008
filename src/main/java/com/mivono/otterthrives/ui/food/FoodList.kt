/*
 * Shows the food catalogue as a searchable list whose filtering and sorting run in the UI layer
 * over the foods held in the ViewModel's state. FoodList subscribes to the ViewModel's state and
 * one-off events, turning events into navigation or snackbars, and keeps the search text itself.
 * FoodListContent takes that state and text, derives the visible list, and reports every click
 * back as a FoodListAction. Favorites filtering and category sorting are flags held in the
 * ViewModel's state, while the search query never leaves this screen.
 */
package com.mivono.otterthrives.ui.food

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.model.localizedName
import com.mivono.otterthrives.ui.component.AppSearchTopBar
import com.mivono.otterthrives.ui.component.FoodRow
import com.mivono.otterthrives.ui.component.ListOverlay
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.Route
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.pebble.MaterialBarsScaffold

/**
 * Entry point that owns stateful ViewModel and navigation dependencies.
 */
@Composable
fun FoodList (
    viewModel: FoodListViewModel = hiltViewModel ()
) {
    val controller = LocalNavigator.current
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle ()
    val snackbarHostState = remember { SnackbarHostState () }
    // The query lives here rather than in the ViewModel; rememberSaveable keeps it across
    // configuration changes, and the ViewModel never sees it.
    var searchQuery by rememberSaveable { mutableStateOf ("") }

    // Keyed on Unit, so the collector starts once when FoodList enters composition and runs until
    // it leaves; it is not restarted on recomposition.
    LaunchedEffect (Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is FoodListEvent.NavigateToDetail -> {
                    // The detail route carries the food id from the event.
                    controller.navigate (Route.FoodDetail (event.id))
                }

                is FoodListEvent.NavigateToEditor -> {
                    // The editor route is built with its default arguments, with no food id.
                    controller.navigate (Route.FoodEditor ())
                }

                is FoodListEvent.ShowError -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so the
                    // collector takes no further event until then.
                    snackbarHostState.showSnackbar (
                        context.getString (event.error.messageId)
                    )
                }
            }
        }
    }

    FoodListContent (
        uiState = uiState,
        searchQuery = searchQuery,
        onSearchQueryChange = { searchQuery = it },
        snackbarHostState = snackbarHostState,
        onAction = viewModel::onAction
    )
}

/**
 * Pure UI that renders the food list with search, favorites filter and category sort.
 */
@Composable
fun FoodListContent (
    uiState: FoodListUiState,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
    onAction: (FoodListAction) -> Unit
) {
    // Needed only so localizedName can resolve the display name during search.
    val context = LocalContext.current

    val foods = uiState.foods
    val filterFavorites = uiState.showFavoritesOnly
    val isSorted = uiState.sortByCategory
    // Recomputed only when one of these keys changes; context is a key because the localized names
    // it yields can change with it.
    val filtered = remember(foods, searchQuery, filterFavorites, isSorted, context) {
        // Favorites are filtered before search, so a search with the star toggled on only looks
        // among favorites.
        val filteredByFavorites = if (filterFavorites) {
            foods.filter { it.isFavorite }
        } else {
            foods
        }
        // A query of only spaces counts as blank and leaves the list unfiltered.
        val filteredBySearch = if (searchQuery.isBlank ()) {
            filteredByFavorites
        } else {
            // Both sides are lowercased for a case-insensitive match, but the query is not
            // trimmed, so "app" matches "Apple" while " app" needs a space before "app".
            val query = searchQuery.lowercase ()
            filteredByFavorites.filter {
                // A food matches on either its localized name or its stored name, so typing either
                // form finds it.
                it.localizedName (context).lowercase ().contains (query) ||
                        it.name.lowercase ().contains (query)
            }
        }
        // Sorting is by the enum declaration order of the category; sortedBy is stable, so foods
        // within one category keep their incoming order.
        if (isSorted) {
            filteredBySearch.sortedBy { it.category.ordinal }
        } else {
            filteredBySearch
        }
    }

    MaterialBarsScaffold (
        contentMaxWidth = readingContentMaxWidth (),
        containerColor = MaterialTheme.colorScheme.background,
        topBar = { modifier ->
            AppSearchTopBar (
                title = stringResource (R.string.tab_foods),
                searchQuery = searchQuery,
                onSearchQueryChange = onSearchQueryChange,
                searchPlaceholder = stringResource (R.string.search_prompt),
                modifier = modifier,
                actions = {
                    IconButton (
                        onClick = { onAction (FoodListAction.OnToggleFavoritesFilter) }
                    ) {
                        // The filled star shows that only favorites are listed.
                        Icon (
                            if (uiState.showFavoritesOnly) Icons.Default.Star else Icons.Default.StarBorder,
                            contentDescription = stringResource (R.string.favorites_only)
                        )
                    }
                    IconButton (
                        onClick = { onAction (FoodListAction.OnAddClick) }
                    ) {
                        Icon (
                            Icons.Default.Add, contentDescription = stringResource (R.string.add_food)
                        )
                    }
                    IconButton (
                        onClick = { onAction (FoodListAction.OnToggleSortByCategory) }
                    ) {
                        // The icon is filled while the list is grouped by category.
                        Icon (
                            if (uiState.sortByCategory) Icons.Default.Category else Icons.Outlined.Category,
                            contentDescription = stringResource (R.string.food_category_label)
                        )
                    }
                }
            )
        },
        snackbarHost = {
            SnackbarHost (hostState = snackbarHostState)
        }
    ) { padding ->
        Box (
            modifier = Modifier
                .fillMaxSize ()
                .padding (padding)
        ) {
            // The empty state is suppressed while loading, so it does not flash before the first
            // data arrives. isFiltered reflects only the favorites flag, not the search text,
            // which is passed separately.
            ListOverlay (
                isEmpty = filtered.isEmpty () && !uiState.isLoading,
                searchText = searchQuery,
                isFiltered = uiState.showFavoritesOnly,
                noContentTitle = stringResource (R.string.no_foods),
                noContentIcon = Icons.Default.Eco,
                noContentDescription = stringResource (R.string.no_foods_description)
            ) {

                LazyColumn (
                    modifier = Modifier.fillMaxSize ()
                ) {
                    // Keying rows by food id keeps each row's composition tied to its food when
                    // sorting or filtering reorders the list.
                    items (
                        items = filtered,
                        key = { it.id }
                    ) { food ->
                        FoodRow (
                            food = food,
                            onClick = { onAction (FoodListAction.OnFoodClick (food.id)) },
                            onToggleFavorite = { onAction (FoodListAction.OnToggleFavorite (food.id)) },
                            trailing = {
                                // As on the detail screen, only foods that are not USDA can be deleted.
                                if (!food.isUSDA) {
                                    // Deletion is sent straight to the ViewModel by id; nothing in
                                    // this screen asks for confirmation first.
                                    IconButton (onClick = { onAction (FoodListAction.OnDelete (food.id)) }) {
                                        Icon (Icons.Default.Delete, contentDescription = stringResource (R.string.delete))
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
