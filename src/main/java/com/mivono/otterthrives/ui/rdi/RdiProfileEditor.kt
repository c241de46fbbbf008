/*
 * Edits one RDI profile: the screen reads its whole display from the view model's uiState and
 * turns each user gesture into an RdiProfileEditorAction passed to onAction. One-off events travel
 * the other way, through RdiProfileEditorEventCollector, which navigates back or shows a snackbar.
 * While loading, only a spinner shows. Otherwise the screen has a name section, then one section
 * per NutrientCategory: a column-header row followed by one NutrientEditorRow per nutrient.
 * comparisonFor works out the optional "percent of standard" caption under each nutrient.
 */
package com.mivono.otterthrives.ui.rdi

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.NutrientCategory
import com.mivono.otterthrives.model.TargetKind
import com.mivono.otterthrives.ui.component.AppListRow
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.otterthrives.ui.theme.nutrientGreen
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The view model defaults to a Hilt-provided instance. collectAsStateWithLifecycle stops
 * collecting uiState while the lifecycle is below STARTED, so the screen recomposes only while
 * visible.
 */
@Composable
fun RdiProfileEditor(
    viewModel: RdiProfileEditorViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so it survives recomposition. The same instance goes to both the scaffold's
    // SnackbarHost and the event collector, which is how errors raised by the view model appear in
    // this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    // Overflow-menu visibility is kept as local UI state, not in the view model. It resets to
    // false both on dismiss and when the menu item is chosen.
    var showMenu by remember { mutableStateOf(false) }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. The collector keeps the navigator, snackbar state and context from that
    // first composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
            RdiProfileEditorEventCollector(
                navigator = navigator,
                snackbarHostState = snackbarHostState,
                context = context,
            ),
        )
    }

    // The profile that is itself the standard gets the "self" footer. Any other profile names the
    // standard it is compared against. With no standard profile the value is null, and the section
    // shows no footer.
    val standardFooter = when {
        uiState.isStandard -> stringResource(R.string.standard_comparison_self_footer)
        uiState.standardProfile != null ->
            stringResource(R.string.standard_comparison_footer, uiState.standardProfile!!.name)
        else -> null
    }

    MaterialBarsScaffold(
        contentMaxWidth = readingContentMaxWidth(),
        containerColor = MaterialTheme.colorScheme.background,
        topBar = { barModifier ->
            AppTopBar(
                title = if (uiState.isEditing) stringResource(R.string.edit_profile) else stringResource(R.string.new_profile),
                onBack = { navigator.popBackStack() },
                modifier = barModifier,
                actions = {
                    IconButton(
                        onClick = { viewModel.onAction(RdiProfileEditorAction.OnSave) },
                        enabled = uiState.isValid,
                    ) {
                        Icon(Icons.Default.Check, contentDescription = stringResource(R.string.save))
                    }
                    if (uiState.profileId > 0 && !uiState.isStandard) {
                        IconButton(onClick = { showMenu = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = showMenu,
                            onDismissRequest = { showMenu = false },
                        ) {
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.set_as_standard)) },
                                onClick = {
                                    showMenu = false
                                    viewModel.onAction(RdiProfileEditorAction.OnSetAsStandard)
                                },
                                leadingIcon = {
                                    Icon(Icons.Default.Flag, contentDescription = null)
                                },
                            )
                        }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        if (uiState.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Scaffold padding is applied outside the scroll, so content never scrolls under the
            // bars. The 16dp vertical padding sits inside the scroll, so it moves with the
            // content.
            Column(
                modifier = Modifier
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                Section(
                    footer = standardFooter?.let { footer ->
                        {
                            Text(
                                text = footer,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
                            )
                        }
                    },
                ) {
                    item {
                        AppListRow {
                            PlainTextField(
                                value = uiState.name,
                                onValueChange = { viewModel.onAction(RdiProfileEditorAction.OnNameChange(it)) },
                                placeholder = stringResource(R.string.name),
                                modifier = Modifier.weight(1f),
                                contentPadding = PaddingValues(0.dp),
                            )
                            // The active/activate control appears only for saved profiles. An
                            // active profile shows a green static label. Otherwise a clickable
                            // "activate" label sends OnSetActive. Because clickable comes before
                            // padding, the padding is part of the touch area.
                            if (uiState.profileId > 0) {
                                if (uiState.isActive) {
                                    Text(
                                        text = stringResource(R.string.active),
                                        style = MaterialTheme.typography.bodyMedium,
                                        color = nutrientGreen(),
                                    )
                                } else {
                                    Text(
                                        text = stringResource(R.string.activate),
                                        style = MaterialTheme.typography.bodyMedium,
                                        color = MaterialTheme.colorScheme.primary,
                                        modifier = Modifier
                                            .clickable { viewModel.onAction(RdiProfileEditorAction.OnSetActive) }
                                            .padding(horizontal = 8.dp, vertical = 4.dp),
                                    )
                                }
                            }
                        }
                    }
                }
                // Sections follow NutrientCategory enum order and nutrients follow Nutrient enum
                // order within each category. The header row is emitted even when a category has
                // no nutrients, leaving a section with headers only.
                for (category in NutrientCategory.entries) {
                    val nutrients = Nutrient.entries.filter { it.category == category }
                    Section(
                        title = stringResource(category.displayNameId),
                    ) {
                        item {
                            AppListRow {
                                // Laid out like NutrientEditorRow: the weighted nutrient label,
                                // then the two 80dp labels with the 8dp gap between, so each sits
                                // over its value column.
                                Text(
                                    stringResource(R.string.nutrient),
                                    style = MaterialTheme.typography.labelSmall,
                                    modifier = Modifier.weight(1f),
                                )
                                // These 80dp widths and the 8dp spacer must match the value fields
                                // in NutrientEditorRow, or the headers drift off their columns.
                                Text(
                                    stringResource(R.string.target),
                                    style = MaterialTheme.typography.labelSmall,
                                    modifier = Modifier.width(80.dp),
                                    textAlign = TextAlign.Center,
                                )
                                Spacer(Modifier.width(8.dp))
                                Text(
                                    stringResource(R.string.upper_limit),
                                    style = MaterialTheme.typography.labelSmall,
                                    modifier = Modifier.width(80.dp),
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                        for (nutrient in nutrients) {
                            item {
                                // When comparisonFor returns null, comparison stays null and the
                                // row shows no caption. Otherwise the standard label and percent
                                // are filled into the string resource.
                                val comparison = comparisonFor(uiState, nutrient)?.let { (standardLabel, pct) ->
                                    stringResource(R.string.standard_value_label, standardLabel, pct)
                                }
                                NutrientEditorRow(
                                    nutrient = nutrient,
                                    targetValue = uiState.targetValues[nutrient] ?: "",
                                    upperLimitValue = uiState.upperLimitValues[nutrient] ?: "",
                                    comparison = comparison,
                                    isPreset = uiState.isPreset,
                                    onTargetChange = { viewModel.onAction(RdiProfileEditorAction.OnTargetChange(nutrient, it)) },
                                    onUpperLimitChange = { viewModel.onAction(RdiProfileEditorAction.OnUpperLimitChange(nutrient, it)) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A stateless row: values come in as strings and every edit goes straight out through the
 * callbacks, so what is shown only changes once uiState changes. Presets render read-only text
 * instead of fields.
 */
@Composable
private fun NutrientEditorRow(
    nutrient: Nutrient,
    targetValue: String,
    upperLimitValue: String,
    comparison: String?,
    isPreset: Boolean,
    onTargetChange: (String) -> Unit,
    onUpperLimitChange: (String) -> Unit,
) {
    AppListRow {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(nutrient.displayNameId),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // For MAXIMUM nutrients the target is itself the daily limit. So they get a "daily
            // limit" caption here, and their upper-limit column below is a fixed dash.
            if (nutrient.targetKind == TargetKind.MAXIMUM) {
                Text(
                    text = stringResource(R.string.daily_limit),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (comparison != null) {
                Text(
                    text = comparison,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        if (isPreset) {
            Text(
                text = targetValue.ifEmpty { "—" },
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
                modifier = Modifier.width(80.dp),
            )
        } else {
            // KeyboardType.Decimal only picks the soft keyboard. Input is not filtered here, so
            // the raw string goes to the view model and any parsing or validation happens there.
            OutlinedTextField(
                value = targetValue,
                onValueChange = onTargetChange,
                modifier = Modifier.width(80.dp),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                placeholder = { Text("—") },
            )
        }
        Spacer(Modifier.width(8.dp))
        // The MAXIMUM check comes before isPreset, so these nutrients never show an upper-limit
        // field and onUpperLimitChange is never called for them.
        if (nutrient.targetKind == TargetKind.MAXIMUM) {
            Text(
                text = "—",
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
                modifier = Modifier.width(80.dp),
            )
        } else if (isPreset) {
            Text(
                text = upperLimitValue.ifEmpty { "—" },
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
                modifier = Modifier.width(80.dp),
            )
        } else {
            OutlinedTextField(
                value = upperLimitValue,
                onValueChange = onUpperLimitChange,
                modifier = Modifier.width(80.dp),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                placeholder = { Text("—") },
            )
        }
    }
}

/**
 * Returns the standard profile's formatted target and the edited target as a rounded percent of
 * it, or null whenever a caption would be meaningless. Example: standard 90 and entered "45" gives
 * 45 / 90 × 100 = 50, so the result is (formatAmount(90), 50).
 */
private fun comparisonFor(
    state: RdiProfileEditorUiState,
    nutrient: Nutrient,
): Pair<String, Int>? {
    val standardProfile = state.standardProfile ?: return null
    // The standard profile is not compared with itself.
    if (state.isStandard) return null
    val standardTarget = standardProfile.targets[nutrient] ?: return null
    // A zero or negative standard target is skipped, because it would divide by zero or give a
    // meaningless percent.
    if (standardTarget <= 0) return null
    val targetValue = state.targetValues[nutrient] ?: return null
    // Text that does not parse, such as "" or "abc", yields no caption, as does a zero or negative
    // entry.
    val parsed = targetValue.toDoubleOrNull() ?: return null
    if (parsed <= 0) return null
    // Values within 0.01 of the standard count as equal and get no caption. For example, "90.005"
    // against 90 differs by 0.005, so the result is null rather than "100%".
    if (abs(parsed - standardTarget) <= 0.01) return null
    // roundToInt rounds to the nearest whole percent; for example, 30 against 90 is 33.33…, which
    // gives 33.
    val pct = ((parsed / standardTarget) * 100.0).roundToInt()
    val standardLabel = nutrient.formatAmount(standardTarget)
    return standardLabel to pct
}
