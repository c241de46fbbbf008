/*
 * Renders the plan search screen and picks one of five views from the view model's UI state: the
 * food picker, the profile picker, the results list, the failure view, or the configuration form.
 * Every user interaction becomes a PlanSearchAction passed to the model's onAction, so the only
 * state held here is the snackbar host and scroll position. One-off events from the model are
 * collected once into the snackbar host. The form sets the number of days, the foods, the RDI
 * profile, the result count, and a min/max percentage of the profile target for each nutrient,
 * where the nutrient's upper limit caps the max.
 */
package com.mivono.otterthrives.ui.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.NutrientCategory
import com.mivono.otterthrives.model.RdiProfile
import com.mivono.otterthrives.ui.component.AppSectionColumn
import com.mivono.otterthrives.ui.component.AppListRow
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.component.CountStepper
import com.mivono.otterthrives.ui.component.FoodMultiPicker
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.otterthrives.ui.navigation.Route
import com.mivono.otterthrives.ui.theme.nutrientYellow
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.Picker
import com.mivono.pebble.Section

/**
 * Choices offered by the max-results picker. The chosen Int is sent unchanged as
 * OnMaxResultsChange, and the current maxResults is passed to the picker as text.
 */
private val MAX_RESULTS_OPTIONS = listOf(5, 10, 20, 50, 100, 200)

/**
 * The branches of the when below are checked in order, so an open picker covers results or a
 * failure. Results win over showFailure if both are set, and the form only appears when nothing
 * else applies.
 */
@Composable
fun PlanSearch(model: PlanSearchViewModel = hiltViewModel()) {
    // Lifecycle-aware collection: each new PlanSearchUiState recomposes the screen, and collection
    // pauses while the lifecycle is below STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // A bound method reference, so child lambdas send actions without capturing the model object
    // itself.
    val onAction = model::onAction
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val navigator = LocalNavigator.current
    // One shared lambda for leaving the results or failure view. The results list, the failure
    // view and the system back handler all send OnCloseOutput through it.
    val onCloseOutput = { model.onAction(PlanSearchAction.OnCloseOutput) }

    // These handlers are registered before the one below. The one below is disabled while a
    // picker is open, so back always dismisses the picker first.
    BackHandler(uiState.showFoodPicker) { model.onAction(PlanSearchAction.OnDismissFoodPicker) }
    BackHandler(uiState.showProfilePicker) { model.onAction(PlanSearchAction.OnDismissProfilePicker) }
    // Only active while an output view (results or failure) is on screen and no picker is open. On
    // the plain form this handler is off, so back goes to the next enabled handler, such as
    // navigation.
    BackHandler(
        enabled = !uiState.showFoodPicker && !uiState.showProfilePicker && (uiState.results.isNotEmpty() || uiState.showFailure),
    ) { onCloseOutput() }
    // Keyed on Unit, so the collector starts once when the screen enters composition, survives
    // recomposition, and is cancelled when PlanSearch leaves composition.
    LaunchedEffect(Unit) {
        model.events.collect(PlanSearchEventCollector(snackbarHostState, context))
    }

    when {
        // Food selection happens in place. Each tap toggles one food through OnToggleFood, and the
        // picker reads the current selection back from uiState.selectedFoods.
        uiState.showFoodPicker ->
            FoodMultiPicker(
                foods = uiState.foods,
                selectedFoods = uiState.selectedFoods,
                onToggleFood = { onAction(PlanSearchAction.OnToggleFood(it)) },
                onDismiss = { onAction(PlanSearchAction.OnDismissFoodPicker) },
            )

        // The profile picker gets only the active profile's id. Selecting a row and confirming are
        // separate actions, so a selection takes effect before Done is pressed.
        uiState.showProfilePicker ->
            RdiProfilePicker(
                profiles = uiState.profiles,
                activeProfileId = uiState.activeProfile?.id,
                onSelect = { onAction(PlanSearchAction.OnSelectProfile(it)) },
                onConfirm = { onAction(PlanSearchAction.OnConfirmProfile) },
                onDismiss = { onAction(PlanSearchAction.OnDismissProfilePicker) },
            )

        // Tapping a result opens its detail route with the clicked result as the argument. "New
        // search" and back both send OnCloseOutput.
        uiState.results.isNotEmpty() ->
            PlanSearchResultsList(
                results = uiState.results,
                days = uiState.days,
                foodUnit = uiState.foodUnit,
                onResultClick = { navigator.navigate(Route.PlanSearchResultDetail(it)) },
                onNewSearch = onCloseOutput,
                goBack = onCloseOutput,
            )

        // Shown when the model reports a failure and there are no results, listing the nutrients
        // it marked infeasible.
        uiState.showFailure ->
            PlanSearchFailureView(
                infeasibleNutrients = uiState.infeasibleNutrients,
                goBack = onCloseOutput,
            )

        else ->
            MaterialBarsScaffold(
                topBar = { topBarModifier ->
                    AppTopBar(
                        stringResource(R.string.plan_search),
                        topBarModifier,
                    ) {
                        // While a search runs, the spinner and Stop button replace the Search
                        // button, so a second search can't be started from here until isSearching
                        // turns false.
                        if (uiState.isSearching) {
                            CircularProgressIndicator(modifier = Modifier.padding(end = 8.dp))
                            IconButton(
                                onClick = { onAction(PlanSearchAction.OnStopSearch) },
                                content = { Icon(Icons.Filled.Stop, stringResource(R.string.stop)) },
                            )
                        } else {
                            // The Search button is enabled by canSearch, which the state computes.
                            // It doesn't always start a search; see the profile check below.
                            IconButton(
                                onClick = {
                                    if (uiState.activeProfile == null) {
                                        // Without an active profile, Search opens the profile
                                        // picker instead of searching, passing true. The profile
                                        // row below passes false for the same action.
                                        onAction(PlanSearchAction.OnShowProfilePicker(true))
                                    } else {
                                        onAction(PlanSearchAction.OnStartSearch)
                                    }
                                },
                                enabled = uiState.canSearch,
                                content = { Icon(Icons.Default.Search, stringResource(R.string.search_prompt)) },
                            )
                        }
                    }
                },
                snackbarHost = { SnackbarHost(snackbarHostState) },
                containerColor = MaterialTheme.colorScheme.background,
            ) { innerPadding ->
                Column(
                    modifier =
                        Modifier
                            .padding(innerPadding)
                            .verticalScroll(rememberScrollState())
                            .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    // ── Top config ──
                    Section {
                        item {
                            AppListRow {
                                Text(
                                    stringResource(R.string.days),
                                    modifier = Modifier.weight(1f),
                                    color = MaterialTheme.colorScheme.onSurface,
                                )
                                // The decrement is disabled at 1, so this control never asks for
                                // fewer than one day. No upper bound is passed for the increment.
                                CountStepper(
                                    count = uiState.days.toString(),
                                    onDecrement = { onAction(PlanSearchAction.OnDaysChange(uiState.days - 1)) },
                                    onIncrement = { onAction(PlanSearchAction.OnDaysChange(uiState.days + 1)) },
                                    decrementEnabled = uiState.days > 1,
                                )
                            }
                        }
                        item {
                            AppListRow(
                                onClick = { onAction(PlanSearchAction.OnShowFoodPicker) },
                            ) {
                                Text(
                                    stringResource(R.string.foods),
                                    modifier = Modifier.weight(1f),
                                    color = MaterialTheme.colorScheme.onSurface,
                                )
                                // Shows only how many foods are selected. The list itself is
                                // edited in the food picker.
                                Text(
                                    uiState.selectedFoods.size.toString(),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        }
                        item {
                            AppListRow(
                                onClick = { onAction(PlanSearchAction.OnShowProfilePicker(false)) },
                            ) {
                                Text(
                                    stringResource(R.string.tab_rdi),
                                    modifier = Modifier.weight(1f),
                                    color = MaterialTheme.colorScheme.onSurface,
                                )
                                // With no active profile, the no_profile text is drawn in the
                                // error color, which marks the same case in which Search opens the
                                // picker first.
                                Text(
                                    text = uiState.activeProfile?.name ?: stringResource(R.string.no_profile),
                                    color =
                                        if (uiState.activeProfile == null) {
                                            MaterialTheme.colorScheme.error
                                        } else {
                                            MaterialTheme.colorScheme.onSurfaceVariant
                                        },
                                )
                            }
                        }
                        item {
                            // The current value is shown as text, and the options list is the
                            // fixed MAX_RESULTS_OPTIONS.
                            Picker(
                                title = stringResource(R.string.max_results),
                                value = uiState.maxResults.toString(),
                                options = MAX_RESULTS_OPTIONS,
                                optionLabel = { it.toString() },
                                onSelect = { onAction(PlanSearchAction.OnMaxResultsChange(it)) },
                            )
                        }
                    }

                    // ── Nutrient ranges by category ──
                    NutrientCategory.entries.forEach { category ->
                        val categoryNutrients =
                            uiState.nutrientsWithTargets.filter { it.category == category }
                        // Sections follow the declaration order of NutrientCategory.entries. A
                        // category with no entries in nutrientsWithTargets gets no section at all,
                        // and the filter runs again on every recomposition.
                        if (categoryNutrients.isNotEmpty()) {
                            Section(
                                header = {
                                    SectionHeaderWithReset(stringResource(category.displayNameId)) {
                                        // The refresh button in the header resets every nutrient
                                        // in this one category through a single action.
                                        onAction(PlanSearchAction.OnResetCategory(category))
                                    }
                                },
                            ) {
                                // One list item per nutrient. Each row reads its own override and
                                // expansion state from uiState.
                                categoryNutrients.forEach { nutrient ->
                                    item {
                                        NutrientOverrideRow(
                                            nutrient = nutrient,
                                            state = uiState,
                                            model = model,
                                        )
                                    }
                                }
                            }
                        }
                        // This is inside the category loop but outside the emptiness check. So the
                        // bulk-shift section always appears right after the macronutrient
                        // position, even when that category has no rows.
                        if (category == NutrientCategory.MACRONUTRIENT) {
                            Section(
                                header = {
                                    SectionHeaderWithReset(stringResource(R.string.apply_to_vitamins_minerals)) {
                                        // Reset for the bulk section is its own action and isn't
                                        // tied to a single category.
                                        onAction(PlanSearchAction.OnResetMicronutrients)
                                    }
                                },
                            ) {
                                item {
                                    AppListRow {
                                        Text(
                                            stringResource(R.string.min),
                                            modifier = Modifier.weight(1f),
                                            color = MaterialTheme.colorScheme.onSurface,
                                        )
                                        // The label is the fixed step size, not a current value.
                                        // Each tap sends a ±5 shift for all min percentages, and
                                        // unlike the per-nutrient steppers, no enable limits are
                                        // passed.
                                        CountStepper(
                                            count = "5%",
                                            onDecrement = {
                                                onAction(PlanSearchAction.OnShiftAllMin(-5))
                                            },
                                            onIncrement = {
                                                onAction(PlanSearchAction.OnShiftAllMin(5))
                                            },
                                        )
                                    }
                                }
                                item {
                                    AppListRow {
                                        Text(
                                            stringResource(R.string.max),
                                            modifier = Modifier.weight(1f),
                                            color = MaterialTheme.colorScheme.onSurface,
                                        )
                                        // Same as the min row above, but shifts every max
                                        // percentage by ±5 through OnShiftAllMax.
                                        CountStepper(
                                            count = "5%",
                                            onDecrement = {
                                                onAction(PlanSearchAction.OnShiftAllMax(-5))
                                            },
                                            onIncrement = {
                                                onAction(PlanSearchAction.OnShiftAllMax(5))
                                            },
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

/**
 * A full-screen profile chooser. Tapping a row reports that profile's id through onSelect, the
 * check mark follows activeProfileId, and Done stays disabled until some profile is active. The
 * back arrow calls onDismiss, which is also what the system back handler in PlanSearch sends.
 */
@Composable
private fun RdiProfilePicker(
    profiles: List<RdiProfile>,
    activeProfileId: Long?,
    onSelect: (Long) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    MaterialBarsScaffold(
        topBar = { modifier ->
            AppTopBar(
                stringResource(R.string.select_rdi_profile),
                modifier,
                onBack = onDismiss,
            ) {
                // Confirm needs a non-null active id, so the picker can't be confirmed with
                // nothing chosen.
                TextButton(
                    onClick = onConfirm,
                    enabled = activeProfileId != null,
                ) { Text(stringResource(R.string.done)) }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // A header item placed before the keyed profile rows. It takes no key, so its position
            // sets its identity.
            item { SectionHead(stringResource(R.string.choose_profile_header)) }
            // Keying rows by profile id keeps row identity stable when the list changes.
            // LazyColumn throws if two profiles share an id.
            items(profiles, key = { it.id }) { profile ->
                AppListRow(onClick = ProfileSelectAction(onSelect, profile)) {
                    // Name with the "Preset" tag; the check follows the active id.
                    RdiProfileRowContent(profile, activeProfileId).apply { Content() }
                }
            }
            // The footer item follows the last profile row.
            item { Foot(stringResource(R.string.choose_profile_footer)) }
        }
    }
}

/** Header item of the profile list. */
@Composable
private fun SectionHead(text: String) {
    // The 32 dp start padding matches the indent of SectionHeaderWithReset, so the headers line up
    // across the screen.
    Text(
        text,
        modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** Footer item of the profile list. */
@Composable
private fun Foot(text: String) {
    Text(
        text,
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * A section title with a refresh button. The button calls onReset directly, so the caller decides
 * what gets reset.
 */
@Composable
private fun SectionHeaderWithReset(
    title: String,
    onReset: () -> Unit,
) {
    // The title takes the remaining width through weight(1f), which keeps the reset button at the
    // end of the row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 32.dp, end = 16.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall,
        )
        IconButton(onClick = onReset) {
            Icon(
                Icons.Filled.Refresh,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}


/**
 * One expandable row per nutrient. It draws nothing when the nutrient has no override, shows the
 * override as percentages and as amounts of the profile target, and sends stepper and expansion
 * actions straight to the model.
 */
@Composable
private fun NutrientOverrideRow(
    nutrient: Nutrient,
    state: PlanSearchUiState,
    model: PlanSearchViewModel,
) {
    // The early return makes the whole row empty for a nutrient missing from nutrientOverrides,
    // even though the caller created an item for it.
    val ov = state.nutrientOverrides.firstOrNull { it.nutrient == nutrient } ?: return
    val isExpanded = state.expandedNutrient == nutrient
    // 0.0 covers both "no active profile" and "no target for this nutrient". Either way, the
    // amount line below is hidden.
    val targetAmount = state.activeProfile?.targets?.get(nutrient) ?: 0.0
    // If the upper-limit percentage exists, it caps the max stepper; otherwise the cap is 300. For
    // example, target 1000 and UL 2500 give 250, so a max of 250 sets maxAtUL and disables
    // increment.
    val ulPct = ulPercent(nutrient, state.activeProfile?.targets, state.activeProfile?.upperLimits)
    val absoluteMaxPct = ulPct ?: 300
    val maxAtUL = ulPct != null && ov.maxPercent >= ulPct

    AppSectionColumn(
        modifier =
            Modifier.clickable {
                // Tapping the expanded row sends null, which collapses it. Tapping any other row
                // sends that nutrient, so only one row is expanded at a time because
                // expandedNutrient holds a single value.
                model.onAction(PlanSearchAction.OnExpandNutrient(if (isExpanded) null else nutrient))
            },
    ) {
        // Summary line
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(
                    text = stringResource(nutrient.displayNameId),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // Amounts appear only when the target is positive, so percent-to-amount conversion
                // always has a real base.
                if (targetAmount > 0.0) {
                    // The percentages scale the target. For example, min 80% and max 150% of a 90
                    // mg target format as 72 mg and 135 mg.
                    val minAmount = ov.minPercent * targetAmount / 100.0
                    val maxAmount = ov.maxPercent * targetAmount / 100.0
                    Text(
                        text = "${nutrient.formatAmount(minAmount)} – ${nutrient.formatAmount(maxAmount)}",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The raw override percentages are always shown, even when the amount line is hidden.
            Text(
                text = "${ov.minPercent}% – ${ov.maxPercent}%",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Icon(
                imageVector = if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        // Expanded steppers
        if (isExpanded) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.min),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The stepper sends the current min ±5. The bounds only gate the buttons:
                // decrement needs min > 0, and increment needs min < 200.
                CountStepper(
                    count = "${ov.minPercent}%",
                    onDecrement = { model.onAction(PlanSearchAction.OnOverrideMinChange(nutrient, ov.minPercent - 5)) },
                    onIncrement = { model.onAction(PlanSearchAction.OnOverrideMinChange(nutrient, ov.minPercent + 5)) },
                    decrementEnabled = ov.minPercent > 0,
                    incrementEnabled = ov.minPercent < 200,
                    limitReachedIndicatorSize = 48.dp,
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.max),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The UL tag appears once the max reaches or passes the upper-limit percentage,
                // and never when the nutrient has no UL.
                if (maxAtUL) {
                    Text(
                        text = "UL",
                        style = MaterialTheme.typography.labelSmall,
                        color = nutrientYellow(),
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(end = 4.dp),
                    )
                }
                // The increment stays enabled while max < absoluteMaxPct. With a cap of 222, for
                // example, max 220 can step to 225, after which the increment turns off and the UL
                // tag shows.
                CountStepper(
                    count = "${ov.maxPercent}%",
                    onDecrement = {
                        model.onAction(PlanSearchAction.OnOverrideMaxChange(nutrient, ov.maxPercent - 5))
                    },
                    onIncrement = {
                        model.onAction(PlanSearchAction.OnOverrideMaxChange(nutrient, ov.maxPercent + 5))
                    },
                    decrementEnabled = ov.maxPercent > 0,
                    incrementEnabled = ov.maxPercent < absoluteMaxPct,
                    limitReachedIndicatorSize = 48.dp,
                )
            }
        }
    }
}

/**
 * Expresses the upper limit as a whole-number percentage of the target, or returns null when
 * either map is absent or either value is missing or not positive. For example, target 90 and UL
 * 2000 give 2000 / 90 × 100 = 2222.2, truncated to 2222.
 */
private fun ulPercent(
    nutrient: Nutrient,
    targets: Map<Nutrient, Double>?,
    upperLimits: Map<Nutrient, Double>?,
): Int? {
    // Returning before the division means a zero or negative target never becomes a divisor.
    val target = targets?.get(nutrient)?.takeIf { it > 0.0 } ?: return null
    // toInt truncates toward zero, so the cap can sit just below the exact ratio. For example,
    // 222.2 becomes 222.
    return upperLimits?.get(nutrient)?.takeIf { it > 0.0 }?.let { (it / target * 100.0).toInt() }
}
