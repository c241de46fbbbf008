package com.mivono.otterthrives.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.otterthrives.R
import com.mivono.otterthrives.engine.InfeasibleBound
import com.mivono.otterthrives.engine.InfeasibleNutrient
import com.mivono.otterthrives.ui.component.AppSectionColumn
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.Section
import kotlin.math.roundToInt

/**
 * Shown when a search finds no plan: the plain message when the analysis names no nutrient,
 * otherwise each conflicting nutrient with the side of its range that is at fault.
 */
@Composable
internal fun PlanSearchFailureView(
    infeasibleNutrients: List<InfeasibleNutrient>,
    goBack: () -> Unit,
) {
    MaterialBarsScaffold(
        topBar = { modifier ->
            AppTopBar(
                stringResource(R.string.plan_search),
                modifier,
                onBack = goBack,
            )
        },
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
            AppSectionColumn {
                Text(
                    stringResource(if (infeasibleNutrients.isEmpty()) R.string.no_feasible_plan else R.string.no_feasible_plan_conflicts),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            if (infeasibleNutrients.isNotEmpty()) {
                Section(title = stringResource(R.string.issues)) {
                    infeasibleNutrients.forEach { issue ->
                        item { InfeasibleNutrientRow(issue) }
                    }
                }
            }
        }
    }
}

/**
 * One conflicting nutrient. The achieved and required amounts are fractions of the daily target
 * (0.8 is 80%) and come only from the elastic analysis.
 */
@Composable
private fun InfeasibleNutrientRow(issue: InfeasibleNutrient) {
    AppSectionColumn {
        Text(
            stringResource(issue.nutrient.displayNameId),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            stringResource(
                when (issue.bound) {
                    InfeasibleBound.LOWER_BOUND -> R.string.lower_bound_issue
                    InfeasibleBound.UPPER_BOUND -> R.string.upper_bound_issue
                    InfeasibleBound.INTERACTING -> R.string.interacting_issue
                },
            ),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        val achieved = issue.achievedPercent
        val required = issue.requiredPercent
        val detailId = when (issue.bound) {
            InfeasibleBound.LOWER_BOUND -> R.string.lower_bound_issue_detail
            InfeasibleBound.UPPER_BOUND -> R.string.upper_bound_issue_detail
            InfeasibleBound.INTERACTING -> null
        }
        if (achieved != null && required != null && detailId != null) {
            Text(
                stringResource(detailId, (achieved * 100).roundToInt(), (required * 100).roundToInt()),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
