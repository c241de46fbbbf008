/*
 * A Compose screen for building a new shopping list, where the user names it, picks plans and sets
 * a multiplier for each picked plan. It reads its state from the view model's uiState flow and
 * sends name, plan and multiplier input back as actions through onAction, so the shown values
 * change only after the view model updates state. One-off events from the events flow trigger
 * navigation back or an error snackbar. The top-bar confirm button sends OnCreate and is enabled
 * only while state.isValid is true.
 */
package com.mivono.otterthrives.ui.shopping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.ui.component.AppListRow
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.component.CountStepper
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section

@Composable
fun ShoppingListBuilder(viewModel: ShoppingListBuilderViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    // Each emission of uiState recomposes the screen; collection pauses while the lifecycle is
    // below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps one host across recompositions, so a snackbar already on screen is not
    // dropped when state changes.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves. showSnackbar suspends until the snackbar is dismissed, so a later event
    // waits until then.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is ShoppingListBuilderEvent.NavigateBack -> navigator.popBackStack()
                is ShoppingListBuilderEvent.ShowError -> snackbarHostState.showSnackbar(context.getString(event.error.messageId))
            }
        }
    }

    MaterialBarsScaffold(
        topBar = { barModifier ->
            AppTopBar(
                stringResource(R.string.new_shopping_list),
                barModifier,
                onBack = { navigator.popBackStack() },
                actions = {
                    IconButton(onClick = { viewModel.onAction(ShoppingListBuilderAction.OnCreate) }, enabled = state.isValid) {
                        Text("✓", fontSize = 20.sp)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentMaxWidth = readingContentMaxWidth(),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Section {
                item {
                    // The field is controlled: typed text appears only after OnNameChange updates
                    // state.name and the new value comes back through uiState.
                    PlainTextField(
                        value = state.name,
                        onValueChange = { viewModel.onAction(ShoppingListBuilderAction.OnNameChange(it)) },
                        placeholder = stringResource(R.string.list_name),
                    )
                }
            }

            Section(title = stringResource(R.string.plans)) {
                // With no plans, a single empty-state item takes the place of the whole list.
                if (state.plans.isEmpty()) {
                    item { PlainEmptyState(stringResource(R.string.no_plans_available), stringResource(R.string.create_plan)) }
                } else {
                    state.plans.forEach { plan ->
                        val selected = plan.id in state.selectedPlans
                        // The fallback of 1 is never displayed, because the stepper renders only
                        // for selected plans. A selected plan stored as id to 3 shows x3.
                        val multiplier = state.selectedPlans[plan.id] ?: 1
                        item {
                            // The row and its icon button send the same toggle, so tapping either
                            // one flips selection through the view model.
                            AppListRow(onClick = { viewModel.onAction(ShoppingListBuilderAction.OnTogglePlan(plan.id)) }) {
                                IconButton(
                                    onClick = { viewModel.onAction(ShoppingListBuilderAction.OnTogglePlan(plan.id)) },
                                ) {
                                    Icon(
                                        if (selected) Icons.Filled.CheckCircle else Icons.Filled.CheckCircleOutline,
                                        contentDescription = null,
                                        tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                                    )
                                }

                                // weight(1f) gives the text column the width left over in the row,
                                // which pushes the stepper to the row's end.
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(plan.name, style = MaterialTheme.typography.bodyMedium)
                                    // The subtitle is formatted from the plan's item count and its
                                    // days value.
                                    Text(
                                        stringResource(R.string.plan_items_days, plan.items.size, plan.days),
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }

                                // The decrement and increment lambdas repeat the bounds check that
                                // the enabled flags already apply. At x1 only increment acts,
                                // sending OnMultiplierChange(id, 2). At x20 only decrement acts,
                                // sending OnMultiplierChange(id, 19).
                                if (selected) {
                                    // Multiplier is kept within 1..20
                                    CountStepper(
                                        count = "x$multiplier",
                                        onDecrement = { if (multiplier > 1) viewModel.onAction(ShoppingListBuilderAction.OnMultiplierChange(plan.id, multiplier - 1)) },
                                        onIncrement = { if (multiplier < 20) viewModel.onAction(ShoppingListBuilderAction.OnMultiplierChange(plan.id, multiplier + 1)) },
                                        decrementEnabled = multiplier > 1,
                                        incrementEnabled = multiplier < 20,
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
