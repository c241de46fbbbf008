/*
 * Shows the user's RDI profiles as a list and routes every user choice to the view model as an
 * RdiProfileListAction through onAction. The view model answers through two channels: uiState,
 * which redraws the list, and the one-off events flow, which this screen turns into navigation or
 * a snackbar. Each row reads three parts of the state: the profile list, the standard profile and
 * the active profile. The row's tags, the check mark and the menu entries all come from comparing
 * the row's id with those last two.
 */
package com.mivono.otterthrives.ui.rdi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.TrackChanges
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
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.mivono.otterthrives.R
import com.mivono.otterthrives.ui.component.AppListRow
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.component.ListOverlay
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.otterthrives.ui.navigation.Route
import com.mivono.otterthrives.ui.theme.nutrientGreen
import com.mivono.pebble.MaterialBarsScaffold

/**
 * The view model comes from Hilt by default, so callers normally pass nothing. Tests or previews
 * can pass their own instance.
 */
@Composable
fun RdiProfileList(
    viewModel: RdiProfileListViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    // The Android context is needed because the event handler below runs in a coroutine, where the
    // composable stringResource cannot be called; it uses context.getString instead.
    val context = LocalContext.current
    // collectAsStateWithLifecycle pauses collection while the screen's lifecycle is below STARTED,
    // so the list does not update in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same snackbar host outlives recompositions; a fresh one on each
    // recomposition would drop a snackbar that is showing.
    val snackbarHostState = remember { SnackbarHostState() }

    // The Unit key starts this collector once when the screen enters composition and keeps it
    // running until the screen leaves. Events are handled one at a time: showSnackbar suspends
    // until the snackbar is dismissed or times out, so a navigation event sent during that time
    // waits.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is RdiProfileListEvent.NavigateToEditor -> navigator.navigate(Route.RdiProfileEditor(id = event.id))
                is RdiProfileListEvent.NavigateToNewEditor -> navigator.navigate(Route.RdiProfileEditor())
                is RdiProfileListEvent.ShowError ->
                    snackbarHostState.showSnackbar(
                        message = context.getString(event.error.messageId),
                    )
            }
        }
    }

    MaterialBarsScaffold(
        topBar = { barModifier ->
            AppTopBar(
                title = stringResource(R.string.tab_rdi),
                modifier = barModifier,
                actions = {
                    IconButton(onClick = { viewModel.onAction(RdiProfileListAction.OnAddClick) }) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentMaxWidth = readingContentMaxWidth(),
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The empty placeholder needs both an empty list and a finished load. During the first
            // load, isLoading is true, so isEmpty is false and the placeholder does not flash
            // before any data arrives.
            ListOverlay(
                isEmpty = state.profiles.isEmpty() && !state.isLoading,
                noContentTitle = stringResource(R.string.no_profiles),
                noContentIcon = Icons.Default.TrackChanges,
                noContentDescription = stringResource(R.string.no_profiles_description),
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keying rows by profile id keeps each row's remembered state, such as its
                    // open menu, with the same profile when rows are added, removed or reordered.
                    // LazyColumn requires these keys to be unique.
                    items(state.profiles, key = { it.id }) { profile ->
                        AppListRow(
                            onClick = { viewModel.onAction(RdiProfileListAction.OnProfileClick(profile.id)) },
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = profile.name,
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                                // listOfNotNull drops the missing tags. A preset that is also the
                                // standard shows both tags joined by " · ". A profile that is
                                // neither gets an empty list, so the second line renders as an
                                // empty string.
                                val tags = listOfNotNull(
                                    if (profile.isPreset) stringResource(R.string.preset) else null,
                                    if (profile.id == state.standardProfile?.id) stringResource(R.string.standard) else null,
                                )
                                Text(
                                    text = tags.joinToString(" · "),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = if (profile.id == state.standardProfile?.id) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    },
                                )
                            }
                            // If activeProfile is null the safe call gives null, and no row shows
                            // the check mark.
                            if (profile.id == state.activeProfile?.id) {
                                Icon(
                                    Icons.Default.CheckCircle,
                                    contentDescription = null,
                                    tint = nutrientGreen(),
                                )
                            }
                            // Per-row overflow menu, like the editor's: activate (unless already
                            // active), duplicate, and delete for profiles that are not presets.
                            Box {
                                // This flag lives inside the keyed item, so each row has its own
                                // menu flag, and opening one menu leaves the others closed.
                                var showMenu by remember { mutableStateOf(false) }
                                IconButton(onClick = { showMenu = true }) {
                                    Icon(Icons.Default.MoreVert, contentDescription = null)
                                }
                                // Tapping outside the menu or pressing back calls
                                // onDismissRequest, which closes the menu without sending an
                                // action.
                                DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                                    // This is the same condition that hides the check mark, so a
                                    // row offers Activate exactly when it is not already marked
                                    // active.
                                    if (profile.id != state.activeProfile?.id) {
                                        DropdownMenuItem(
                                            text = { Text(stringResource(R.string.activate)) },
                                            onClick = { showMenu = false; viewModel.onAction(RdiProfileListAction.OnSetActive(profile.id)) },
                                        )
                                    }
                                    // Duplicate is offered for every profile, presets included.
                                    DropdownMenuItem(
                                        text = { Text(stringResource(R.string.duplicate)) },
                                        onClick = { showMenu = false; viewModel.onAction(RdiProfileListAction.OnDuplicate(profile.id)) },
                                    )
                                    if (!profile.isPreset) {
                                        DropdownMenuItem(
                                            text = { Text(stringResource(R.string.delete)) },
                                            onClick = { showMenu = false; viewModel.onAction(RdiProfileListAction.OnDelete(profile.id)) },
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
