/*
 * Shows the user's completed shopping lists as a scrollable column of rows. Tapping a row opens
 * that list's detail, and each row's overflow menu offers reopen or delete. Row taps and menu
 * choices go to ShoppingHistoryViewModel as ShoppingHistoryAction values. The view model replies
 * on its events flow, which the screen turns into navigation or a snackbar. Screen data comes from
 * uiState, where completedLists and isLoading decide between the list and the empty placeholder.
 */
package com.mivono.otterthrives.ui.shopping

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreVert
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.component.ListOverlay
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.otterthrives.ui.navigation.Route
import com.mivono.pebble.MaterialBarsScaffold
import java.text.DateFormat
import java.util.Date

@Composable
fun ShoppingHistory(
    viewModel: ShoppingHistoryViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    // Collection stops while the lifecycle is below STARTED, so the screen does not recompose in
    // the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // The Unit key runs this once while the composable stays in composition, giving one collector
    // for the whole screen that is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is ShoppingHistoryEvent.NavigateToDetail -> {
                    // Opening a list goes through an event rather than straight from the click, so
                    // the view model decides whether and where to navigate.
                    navigator.navigate(Route.ShoppingListDetail(event.id))
                }
                is ShoppingHistoryEvent.ShowError -> {
                    // The string is resolved through the context because stringResource only works
                    // in composition, not in this coroutine. showSnackbar suspends until the
                    // snackbar is dismissed, so any later events wait in collect.
                    val message = context.getString(event.error.messageId)
                    snackbarHostState.showSnackbar(message)
                }
            }
        }
    }

    MaterialBarsScaffold(
        topBar = {
            AppTopBar(
                title = stringResource(R.string.history),
                modifier = it,
                onBack = { navigator.popBackStack() },
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentMaxWidth = readingContentMaxWidth(),
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // The not-loading check keeps the empty placeholder from appearing while the first
            // data is still loading.
            ListOverlay(
                isEmpty = state.completedLists.isEmpty() && !state.isLoading,
                noContentTitle = stringResource(R.string.no_history),
                noContentIcon = Icons.Default.History,
                noContentDescription = stringResource(R.string.completed_lists_description),
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Keying rows by id keeps per-row state, such as an open menu, with the right
                    // list when a delete removes an earlier row.
                    items(state.completedLists, key = { it.id }) { list ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                        // The weight lets the text take the width left after the menu button.
                        // clickable comes before padding, so the padded area is tappable too.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .clickable { viewModel.onAction(ShoppingHistoryAction.OnListClick(list.id)) }
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                        ) {
                            Text(list.name, style = MaterialTheme.typography.bodyLarge)
                            // Fills list_items_date with the item count and createTime (read as
                            // epoch milliseconds by Date), formatted in the default locale's date
                            // style.
                            Text(
                                text = stringResource(R.string.list_items_date, list.items.size, DateFormat.getDateInstance().format(Date(list.createTime))),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The menu sits outside the clickable column, so tapping it does not also
                        // open the list.
                        HistoryRowMenu(
                            onReopen = { viewModel.onAction(ShoppingHistoryAction.OnReopen(list.id)) },
                            onDelete = { viewModel.onAction(ShoppingHistoryAction.OnDelete(list.id)) },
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
private fun HistoryRowMenu(onReopen: () -> Unit, onDelete: () -> Unit) {
    // Each row gets its own flag, remembered inside that row's keyed item.
    var showMenu by remember { mutableStateOf(false) }
    // The Box anchors the dropdown to the icon button's position.
    Box {
        IconButton(onClick = { showMenu = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = null)
        }
        // Tapping outside the menu or pressing back only closes it and sends no action.
        DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.reopen)) },
                onClick = { showMenu = false; onReopen() },
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.delete)) },
                onClick = { showMenu = false; onDelete() },
            )
        }
    }
}
