/*
 * Shows a searchable list of plans that the view model supplies, and sends user input back to it
 * as actions. The search text filters the collected plan list locally by a case-insensitive
 * substring match on the name. Row taps, the add button and each row's overflow menu all call
 * viewModel.onAction with the matching PlanListAction. One-off events from the view model are
 * collected in a single effect and turned into navigation to the plan builder or an error
 * snackbar.
 */
package com.mivono.otterthrives.ui.plan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Today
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.ui.component.AppSearchTopBar
import com.mivono.otterthrives.ui.component.ListOverlay
import com.mivono.otterthrives.ui.component.PlanRow
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.otterthrives.ui.navigation.Route
import com.mivono.pebble.MaterialBarsScaffold

@Composable
fun PlanList(
    viewModel: PlanListViewModel = hiltViewModel(),
) {
    val navController = LocalNavigator.current
    val context = LocalContext.current
    // With collectAsStateWithLifecycle, the flow is only collected while the lifecycle is at least
    // STARTED, so a hidden screen stops receiving updates.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps the query across configuration changes, so the filter still applies
    // after rotation.
    var searchText by rememberSaveable { mutableStateOf("") }
    // The filter is recomputed only when the plan list or the query changes. Example: query "LEG"
    // becomes "leg" and keeps "Leg Day" and "Bootlegs" but drops "Arms". A query of only spaces is
    // blank, so the full list is shown.
    val filteredPlans = remember(state.plans, searchText) {
        if (searchText.isBlank()) state.plans else {
            val lower = searchText.lowercase()
            state.plans.filter { it.name.lowercase().contains(lower) }
        }
    }

    // The Unit key starts the collector once when the screen enters composition and does not
    // restart it on recomposition. showSnackbar suspends until the snackbar is dismissed, so
    // events that arrive while an error is showing wait in the flow until it closes.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is PlanListEvent.NavigateToBuilder -> navController.navigate(Route.PlanBuilder(event.id))
                is PlanListEvent.NavigateToNewBuilder -> navController.navigate(Route.PlanBuilder())
                is PlanListEvent.ShowError -> snackbarHostState.showSnackbar(context.getString(event.error.messageId))
            }
        }
    }

    MaterialBarsScaffold(
        topBar = { modifier ->
            AppSearchTopBar(
                title = stringResource(R.string.plans),
                searchQuery = searchText,
                onSearchQueryChange = { searchText = it },
                modifier = modifier,
                actions = {
                    IconButton(onClick = { viewModel.onAction(PlanListAction.OnAddClick) }) {
                        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.add))
                    }
                },
                searchPlaceholder = stringResource(R.string.search_prompt),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentMaxWidth = readingContentMaxWidth(),
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            ListOverlay(
                isEmpty = filteredPlans.isEmpty() && !state.isLoading,
                searchText = searchText,
                noContentTitle = stringResource(R.string.no_plans),
                noContentIcon = Icons.Default.Today,
                noContentDescription = stringResource(R.string.no_plans_description),
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keying by plan id keeps each row's state, such as an open menu, with its
                    // plan when filtering shifts positions. Ids must be unique within the filtered
                    // list.
                    items(filteredPlans, key = { it.id }) { plan ->
                        PlanRow(plan = plan, onClick = { viewModel.onAction(PlanListAction.OnPlanClick(plan.id)) }) {
                            // The menu goes into PlanRow's trailing slot, and its lambdas capture
                            // this row's plan.id.
                            PlanRowMenu(
                                onToggleFavorite = { viewModel.onAction(PlanListAction.OnToggleFavorite(plan.id)) },
                                onDelete = { viewModel.onAction(PlanListAction.OnDelete(plan.id)) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The row's overflow menu; it closes before the action is dispatched.
 */
@Composable
private fun PlanRowMenu(onToggleFavorite: () -> Unit, onDelete: () -> Unit) {
    // Plain remember is used here, so an open menu closes after a configuration change.
    var showMenu by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { showMenu = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
        // Dismissing the menu by tapping outside or pressing back only closes it and sends no
        // action.
        DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.favorite)) },
                onClick = { showMenu = false; onToggleFavorite() },
                leadingIcon = { Icon(Icons.Default.Star, contentDescription = null) },
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.delete)) },
                onClick = { showMenu = false; onDelete() },
                leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) },
            )
        }
    }
}
