/*
 * Holds fixed composable lambdas for two variants of a no-feasible-plan message. Each text lambda
 * draws its string resource in the onSurfaceVariant color and bodyMedium style. Each section
 * lambda passes the matching text lambda to AppSectionColumn. Because all four are vals in an
 * object, callers get the same lambda instance on every call.
 */
package com.mivono.otterthrives.ui.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.otterthrives.R
import com.mivono.otterthrives.ui.component.AppSectionColumn

object ComposableSingletons_PlanSearchFailureViewKt {
  /**
   * The ColumnScope receiver is what lets this lambda be handed straight to AppSectionColumn as
   * its content.
   */
  val noFeasiblePlanText: @Composable (ColumnScope.() -> Unit) =
      @Composable
      fun ColumnScope.() {
        Text(stringResource(R.string.no_feasible_plan), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
      }

  /**
   * Puts the plain no-plan message inside AppSectionColumn; the pair below differs only in using
   * the conflicts string.
   */
  val noFeasiblePlanSection: @Composable (() -> Unit) =
      @Composable
      fun() {
        AppSectionColumn(content = noFeasiblePlanText)
      }

  /**
   * Uses the same color and style as noFeasiblePlanText, so both variants look alike.
   */
  val noFeasiblePlanConflictsText: @Composable (ColumnScope.() -> Unit) =
      @Composable
      fun ColumnScope.() {
        Text(stringResource(R.string.no_feasible_plan_conflicts), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
      }

  val noFeasiblePlanConflictsSection: @Composable (() -> Unit) =
      @Composable
      fun() {
        AppSectionColumn(content = noFeasiblePlanConflictsText)
      }
}
