/*
 * Supplies reusable composable lambdas for the plan search UI: icons, a done label and header and
 * footer items for a lazy list. Each is a val in an object, so callers always get the same lambda
 * instance. The receiver type of each lambda sets which slot it can fill: none for plain icon
 * slots, RowScope for a row's content, and LazyItemScope for a lazy list item.
 */
package com.mivono.otterthrives.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.otterthrives.R

object ComposableSingletons_PlanSearchKt {
  val stopIcon: @Composable (() -> Unit) =
      @Composable
      fun() {
        // A null contentDescription marks the stop icon as decorative, so accessibility services
        // skip it.
        Icon(Icons.Default.Stop, contentDescription = null)
      }

  val searchIcon: @Composable (() -> Unit) =
      @Composable
      fun() {
        // The search_prompt string also serves as the spoken description.
        Icon(Icons.Default.Search, contentDescription = stringResource(R.string.search_prompt))
      }

  val doneText: @Composable (RowScope.() -> Unit) =
      @Composable
      fun RowScope.() {
        Text(stringResource(R.string.done))
      }

  val chooseProfileHeader: @Composable (LazyItemScope.() -> Unit) =
      @Composable
      fun LazyItemScope.() {
        // The uneven padding (32dp start, 16dp top and end, 4dp bottom) keeps the header close to
        // the item that follows it.
        Text(stringResource(R.string.choose_profile_header), modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 16.dp, bottom = 4.dp), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
      }

  val chooseProfileFooter: @Composable (LazyItemScope.() -> Unit) =
      @Composable
      fun LazyItemScope.() {
        Text(stringResource(R.string.choose_profile_footer), modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
      }

  val refreshIcon: @Composable (() -> Unit) =
      @Composable
      fun() {
        // Tinted onSurfaceVariant rather than taking the surrounding content color, and left
        // without a description.
        Icon(Icons.Default.Refresh, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
      }
}
