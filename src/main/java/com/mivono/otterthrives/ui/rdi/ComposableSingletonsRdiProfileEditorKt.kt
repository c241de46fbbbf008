/*
 * Holds composable lambdas for the RDI profile editor as private values, each created once with
 * the object. The internal getters return those same instances, so callers reuse one lambda rather
 * than building a new one on each call. The icons pass a null content description, so screen
 * readers skip them. The header row is built in two layers: headerRow puts headerRowContent inside
 * AppListRow. No value changes after creation, so the getters can be called in any order.
 */
package com.mivono.otterthrives.ui.rdi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.mivono.otterthrives.R
import com.mivono.otterthrives.ui.component.AppListRow

// Shared composable lambdas used by the RDI profile editor.
internal object ComposableSingletonsRdiProfileEditorKt {
  private val checkIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Check, contentDescription = null)
  }

  private val moreVertIcon: @Composable () -> Unit = {
    Icon(Icons.Default.MoreVert, contentDescription = null)
  }

  /**
   * Reads the label through stringResource during composition, so it follows the current locale.
   */
  private val setAsStandardText: @Composable () -> Unit = {
    Text(stringResource(R.string.set_as_standard))
  }

  private val flagIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Flag, contentDescription = null)
  }

  // Column headers: nutrient, target and upper limit
  private val headerRowContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.nutrient),
        modifier = Modifier.weight(1f),
        style = MaterialTheme.typography.labelSmall)
    Text(
        stringResource(R.string.target),
        modifier = Modifier.width(80.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelSmall)
    Spacer(Modifier.width(8.dp))
    Text(
        stringResource(R.string.upper_limit),
        modifier = Modifier.width(80.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelSmall)
  }

  /**
   * Calls headerRowContent inside AppListRow's content lambda, which must provide the RowScope
   * receiver that headerRowContent and its Modifier.weight need.
   */
  private val headerRow: @Composable () -> Unit = {
    AppListRow { headerRowContent() }
  }

  /**
   * Literal text rather than a string resource, so it is never translated.
   */
  private val zeroText: @Composable () -> Unit = {
    Text("0")
  }

  /**
   * Also literal and untranslated, like zeroText.
   */
  private val dashText: @Composable () -> Unit = {
    Text("—")
  }

  /**
   * Each getter returns the stored lambda, so repeated calls give the same instance.
   */
  internal fun getCheckIcon(): @Composable () -> Unit {
    return checkIcon
  }

  internal fun getMoreVertIcon(): @Composable () -> Unit {
    return moreVertIcon
  }

  internal fun getSetAsStandardText(): @Composable () -> Unit {
    return setAsStandardText
  }

  internal fun getFlagIcon(): @Composable () -> Unit {
    return flagIcon
  }

  /**
   * The result can only be invoked with a RowScope receiver, such as inside a Row's content.
   */
  internal fun getHeaderRowContent(): @Composable RowScope.() -> Unit {
    return headerRowContent
  }

  internal fun getHeaderRow(): @Composable () -> Unit {
    return headerRow
  }

  internal fun getZeroText(): @Composable () -> Unit {
    return zeroText
  }

  internal fun getDashText(): @Composable () -> Unit {
    return dashText
  }
}
