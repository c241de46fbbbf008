/*
 * Renders the create-or-edit screen for a plan from a single UI state read from
 * PlanBuilderViewModel. Every user edit goes back as a PlanBuilderAction through onAction, and the
 * screen never changes plan data itself. One-shot events from the view model are handled by
 * PlanBuilderEventCollector, which gets the navigator, the snackbar host and the context. Two
 * local flags control the food picker sheet and the overflow menu. Each item row is wrapped in
 * SwipeDeleteRow, whose callbacks turn swipes into remove or move actions by the row's list index.
 * The day count is kept as text and parsed with a fallback of 1 wherever a number is needed.
 */
package com.mivono.otterthrives.ui.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.engine.ShareService
import com.mivono.otterthrives.model.Plan
import com.mivono.otterthrives.model.localizedName
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.component.AddRow
import com.mivono.otterthrives.ui.component.AppListRow
import com.mivono.otterthrives.ui.component.CountStepper
import com.mivono.otterthrives.ui.component.FoodPicker
import com.mivono.otterthrives.ui.component.NutrientSummary
import com.mivono.otterthrives.ui.component.ShareButton
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section
import com.mivono.pebble.Toggle

/**
 * The view model defaults to the Hilt-provided instance, and a caller can pass its own instance
 * instead.
 */
@Composable
fun PlanBuilder(viewModel: PlanBuilderViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, and each recomposition reads the
    // latest emitted state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // showSheet is saveable, so an open food picker survives activity recreation. showMenu is
    // plain remember, so the overflow menu comes back closed.
    var showSheet by rememberSaveable { mutableStateOf(false) }
    var showMenu by remember { mutableStateOf(false) }

    // Events are collected one at a time. A ShowError suspends in showSnackbar until the snackbar
    // is dismissed or times out, so later events wait until then. A successful save and a
    // successful delete both leave the screen.
    LaunchedEffect(Unit) {
        // Keying the effect on Unit starts collection once for the life of this composition. The
        // collector keeps the navigator and context from the first composition.
        viewModel.events.collect(PlanBuilderEventCollector(navigator, snackbarHostState, context))
    }

    // The sheet opens fully because partial expansion is skipped. Dismissing it by gesture or
    // through FoodPicker only clears the flag and sends no action.
    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) {
            // Each picked food is sent as its own OnAddFood action with a fixed amount of 100.0,
            // in the order FoodPicker gives them. Picking three foods sends three actions. The
            // sheet closes only after all of them are sent.
            FoodPicker(
                foods = uiState.foods,
                onAdd = { foods ->
                    foods.forEach { food ->
                        viewModel.onAction(PlanBuilderAction.OnAddFood(food, 100.0))
                    }
                    showSheet = false
                },
                onDismiss = { showSheet = false },
            )
        }
    }

    // The title and the extra actions depend on isEditing. Save is always shown but is enabled
    // only while isValid holds. Share and delete exist only when editing. The exported plan trims
    // the name and falls back to 1 day when the text is not an integer, so "" or "x" exports as 1.
    MaterialBarsScaffold(
        topBar = { modifier ->
            AppTopBar(
                title = stringResource(if (uiState.isEditing) R.string.edit_plan else R.string.new_plan),
                modifier = modifier,
                onBack = navigator::popBackStack,
                actions = {
                    IconButton(
                        onClick = { viewModel.onAction(PlanBuilderAction.OnSave) },
                        enabled = uiState.isValid,
                        content = { Icon(Icons.Default.Check, contentDescription = stringResource(R.string.save)) },
                    )
                    if (uiState.isEditing) {
                        // Shares the plan as shown, unsaved edits included.
                        ShareButton(
                            contentTitle = uiState.name,
                            onExport = {
                                ShareService.exportPlan(
                                    Plan(
                                        name = uiState.name.trim(),
                                        days = uiState.days.toIntOrNull() ?: 1,
                                        items = uiState.items,
                                        isFavorite = uiState.isFavorite,
                                    ),
                                )
                            },
                        )
                        // The Box gives the DropdownMenu the IconButton's position as its anchor,
                        // so the menu opens next to the button.
                        Box {
                            IconButton(
                                onClick = { showMenu = true },
                                content = { Icon(Icons.Default.MoreVert, contentDescription = null) },
                            )
                            DropdownMenu(
                                expanded = showMenu,
                                onDismissRequest = { showMenu = false },
                            ) {
                                // The menu is closed before OnDelete is sent, so it does not stay
                                // open if the delete fails and the screen remains.
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.delete)) },
                                    onClick = {
                                        showMenu = false
                                        viewModel.onAction(PlanBuilderAction.OnDelete)
                                    },
                                    leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) },
                                )
                            }
                        }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentMaxWidth = readingContentMaxWidth(),
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // The first section holds the plan-level fields: name, day count and favorite flag.
            Section {
                item {
                    // The field shows uiState.name as-is, with no trimming. Trimming happens only
                    // in the exported plan.
                    PlainTextField(
                        value = uiState.name,
                        onValueChange = { viewModel.onAction(PlanBuilderAction.OnNameChange(it)) },
                        placeholder = stringResource(R.string.name),
                    )
                }
                item {
                    AppListRow {
                        Text(
                            stringResource(R.string.days),
                            modifier = Modifier.weight(1f),
                        )
                        // The stepper shows "1" when the text is empty. Decrement parses the text
                        // with a fallback of 1 and never goes below 1: "3" becomes "2", and "1"
                        // stays "1". Increment on empty or unparsable text sends "2". Decrement is
                        // disabled at 1 or below, and also when the text does not parse.
                        CountStepper(
                            count = uiState.days.ifEmpty { "1" },
                            onDecrement = {
                                val value = uiState.days.toIntOrNull() ?: 1
                                viewModel.onAction(
                                    PlanBuilderAction.OnDaysChange(
                                        (value - 1).coerceAtLeast(1).toString(),
                                    ),
                                )
                            },
                            onIncrement = {
                                val value = uiState.days.toIntOrNull() ?: 1
                                viewModel.onAction(PlanBuilderAction.OnDaysChange((value + 1).toString()))
                            },
                            decrementEnabled = (uiState.days.toIntOrNull() ?: 1) > 1,
                        )
                    }
                }
                // Every toggle sends the same OnToggleFavorite action. The view model flips the
                // flag rather than receiving the new value.
                item {
                    Toggle(
                        title = stringResource(R.string.favorite),
                        checked = uiState.isFavorite,
                        onToggle = { viewModel.onAction(PlanBuilderAction.OnToggleFavorite) },
                    )
                }
            }

            // The items section always starts with the add row, so an empty plan shows only that
            // row.
            Section(title = stringResource(R.string.items)) {
                item {
                    AddRow(
                        text = stringResource(R.string.add_food),
                        onClick = { showSheet = true },
                    )
                }
                // Rows follow the order of uiState.items, and every action from a row refers to it
                // by its current index, not by id.
                uiState.items.forEachIndexed { index, item ->
                    item {
                        // Keyed so each row keeps its own swipe state when the list changes
                        key("${item.id}:${item.food.id}:${item.sortOrder}:$index") {
                            // The first row gets no move-up callback, which turns off its
                            // start-to-end swipe. For any other row at index i, a move sends
                            // OnMoveItem(i, i - 1), so the row at 2 moves to 1.
                            SwipeDeleteRow(onDelete = {
                                viewModel.onAction(PlanBuilderAction.OnRemoveItem(index))
                            }, onMoveUp = if (index > 0) {
                                { viewModel.onAction(PlanBuilderAction.OnMoveItem(index, index - 1)) }
                            } else null) {
                                AppListRow {
                                    Column(modifier = Modifier.weight(1f)) {
                                        // The name is resolved with the screen's context, so it
                                        // follows the current locale.
                                        Text(
                                            text = item.food.localizedName(context),
                                            style = MaterialTheme.typography.bodyMedium,
                                        )
                                        // The stored grams are shown through the state's foodUnit,
                                        // so changing the unit changes only the display, not the
                                        // value.
                                        Text(
                                            text = uiState.foodUnit.format(item.grams),
                                            style = MaterialTheme.typography.bodySmall,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The summary is left out while no nutrients have been computed. It receives the same
            // parsed day count with a fallback of 1.
            if (uiState.nutrients.isNotEmpty()) {
                NutrientSummary(
                    nutrients = uiState.nutrients,
                    profile = uiState.activeProfile,
                    warningThresholdPercent = uiState.warningThresholdPercent,
                    days = uiState.days.toIntOrNull() ?: 1,
                )
            }
        }
    }
}

/**
 * An end-to-start swipe deletes; a start-to-end swipe moves the row up one place, and is off when
 * onMoveUp is null. The dismiss state is never reset here, so a swiped row stays dismissed until
 * the caller removes or moves it, which changes its key.
 */
@Composable
private fun SwipeDeleteRow(
    onDelete: () -> Unit,
    onMoveUp: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    // The state uses default thresholds. It lives as long as the caller's key, so a new key gives
    // the row a fresh, unswiped state.
    val dismissState = rememberSwipeToDismissBoxState()
    // The background is chosen from the current swipe direction. Start-to-end shows the move-up
    // arrow. Every other case, including the resting state, shows the delete background.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            if (dismissState.dismissDirection == SwipeToDismissBoxValue.StartToEnd) {
                // The arrow is aligned to the start edge, the side the row uncovers as it slides
                // toward the end.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.secondaryContainer)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The icon has no content description, so the swipe action has no spoken
                    // label.
                    Icon(Icons.Default.ArrowUpward, contentDescription = null)
                }
            } else Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.errorContainer)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The delete icon is aligned to the end edge, which an end-to-start swipe
                // uncovers.
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        },
        enableDismissFromStartToEnd = onMoveUp != null,
        enableDismissFromEndToStart = true,
        onDismiss = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                // Deleting passes the index captured when the row was composed.
                onDelete()
            } else if (value == SwipeToDismissBoxValue.StartToEnd) {
                // The safe call does nothing if onMoveUp is null, though that direction is already
                // disabled in that case.
                onMoveUp?.invoke()
            }
        },
    ) {
        // The opaque surface background hides the swipe background while the row is at rest.
        Box(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
        ) {
            // The content fills the full row width, so the swipe moves the whole row.
            content()
        }
    }
}
