/*
 * Renders the detail view of one plan search result: the foods with their quantities, a summary of
 * total weight, food count and days, and per-day nutrient amounts compared against the active
 * profile's targets. The screen collects save state from its view model, and the top-bar save
 * button calls saveAsPlan. A LaunchedEffect keyed on that state shows any error in a snackbar. It
 * calls onSaveAsPlan once the view model reports a save while the caller's saved flag is still
 * false. DailyNutrientRow draws each nutrient line and picks its percentage colour and over-limit
 * warning.
 */
package com.mivono.otterthrives.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.engine.PlanSearchResult
import com.mivono.otterthrives.model.FoodUnit
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.NutrientCategory
import com.mivono.otterthrives.model.RdiProfile
import com.mivono.otterthrives.model.localizedName
import com.mivono.otterthrives.ui.component.AppListRow
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.component.rangeColor
import com.mivono.otterthrives.ui.theme.nutrientRed
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.Section

/**
 * Either the caller's saved flag or the view model's saveState.saved disables the save button.
 * days divides every nutrient total into a daily value, so it must be positive; zero would turn
 * each shown total into infinity.
 */
@Composable
fun PlanSearchResultDetail(
    result: PlanSearchResult,
    days: Int,
    foodUnit: FoodUnit,
    activeProfile: RdiProfile?,
    warningThresholdPercent: Int,
    saved: Boolean,
    onBack: () -> Unit,
    onSaveAsPlan: () -> Unit,
    viewModel: PlanSearchResultDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val saveState by viewModel.saveState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // The effect reruns whenever saveState changes. The check against the caller's saved flag
    // keeps onSaveAsPlan from firing again once the caller already treats the result as saved.
    LaunchedEffect(saveState) {
        saveState.error?.let { error ->
            snackbarHostState.showSnackbar(context.getString(error.messageId))
        }
        if (saveState.saved && !saved) onSaveAsPlan()
    }

    // With more than one day the nutrient values are per-day averages, so the section title
    // switches to the daily label.
    val nutrientsTitle = if (days > 1) stringResource(R.string.nutrients_daily)
    else stringResource(R.string.nutrients)

    MaterialBarsScaffold(
        topBar = {
            AppTopBar(
                stringResource(R.string.search_result),
                modifier = it,
                onBack = onBack,
                actions = {
                    IconButton(
                        { viewModel.saveAsPlan(result, days) },
                        enabled = !saved && !saveState.saved
                    ) {
                        Icon(Icons.Default.Save, contentDescription = stringResource(R.string.save_as_plan))
                    }
                }
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        containerColor = MaterialTheme.colorScheme.background
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Section(title = stringResource(R.string.foods)) {
                // Each food and quantity pair becomes one row, in the order the result holds them.
                result.foodQuantities.forEach { (food, quantity) ->
                    item {
                        AppListRow {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(food.localizedName(context), style = MaterialTheme.typography.bodyMedium)
                                Text(
                                    stringResource(food.category.displayNameId),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                            // Quantities are formatted through the chosen foodUnit, the same
                            // formatter used for the summary's total weight.
                            Text(foodUnit.format(quantity), style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }
            Section(title = stringResource(R.string.summary)) {
                // Total weight sums the second element of each pair, the quantity, so it stays in
                // the same unit as the food rows.
                val totalWeight = result.foodQuantities.sumOf { it.second }
                item { LabeledContent(stringResource(R.string.total_weight), foodUnit.format(totalWeight)) }
                item { LabeledContent(stringResource(R.string.foods), result.foodQuantities.size.toString()) }
                item { LabeledContent(stringResource(R.string.days), days.toString()) }
            }
            Section(title = nutrientsTitle) {
                // Rows are grouped by walking categories in enum order, then nutrients in
                // declaration order within each category. Nutrients whose total is missing or not
                // above zero are left out.
                for (category in NutrientCategory.entries) {
                    val nutrients =
                        Nutrient.entries.filter { it.category == category && (result.totalNutrients[it] ?: 0.0) > 0.0 }
                    nutrients.forEach { nutrient ->
                        item {
                            // Totals cover the whole span, so for example 1400 mg over 7 days
                            // shows as 200 mg.
                            val dailyValue = (result.totalNutrients[nutrient] ?: 0.0) / days
                            DailyNutrientRow(
                                nutrient = nutrient,
                                value = dailyValue,
                                target = activeProfile?.targets?.get(nutrient) ?: 0.0,
                                upperLimit = activeProfile?.upperLimits?.get(nutrient),
                                warningThresholdPercent = warningThresholdPercent
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one nutrient line: its name, daily amount and, when a target exists, the percent of target
 * with a colour and an optional warning icon.
 */
@Composable
private fun DailyNutrientRow(
    nutrient: Nutrient,
    value: Double,
    target: Double,
    upperLimit: Double?,
    warningThresholdPercent: Int
) {
    // More than 0.5% above the upper limit
    val isOver = upperLimit != null && upperLimit > 0 && value > upperLimit * 1.005
    AppListRow {
        Text(
            stringResource(nutrient.displayNameId),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
        Text(nutrient.formatAmount(value), style = MaterialTheme.typography.bodySmall)
        // The percentage and warning icon only appear with a positive target, so an over-limit
        // value with no target shows no warning.
        if (target > 0.0) {
            if (isOver) {
                Spacer(Modifier.width(4.dp))
                Icon(
                    Icons.Default.Warning,
                    contentDescription = null,
                    modifier = Modifier.height(16.dp),
                    tint = nutrientRed()
                )
            }
            // A ratio of 1.0 means the target is met. For example, 45 against a target of 60 gives
            // 0.75 and displays 75%; toInt truncates rather than rounds.
            val ratio = value / target
            Text(
                " ${(100 * ratio).toInt()}%",
                color = if (isOver) nutrientRed() else rangeColor(nutrient, ratio, warningThresholdPercent),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
