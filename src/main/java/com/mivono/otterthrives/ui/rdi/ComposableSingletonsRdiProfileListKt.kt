/*
 * Keeps one shared add-icon lambda for the RDI profile list, returned by an internal getter.
 */
package com.mivono.otterthrives.ui.rdi

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRdiProfileListKt {
  private val addIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Add, contentDescription = null)
  }

  /**
   * Returns the same stored instance on every call.
   */
  internal fun getAddIcon(): @Composable () -> Unit {
    return addIcon
  }
}
