/*
 * Supplies one reusable save icon whose accessibility description comes from the save_as_plan
 * string, so screen readers announce the save action for it.
 */
package com.mivono.otterthrives.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.otterthrives.R

object ComposableSingletons_PlanSearchResultDetailKt {
  val saveIcon: @Composable (() -> Unit) =
      @Composable
      fun() {
        Icon(Icons.Default.Save, contentDescription = stringResource(R.string.save_as_plan))
      }
}
