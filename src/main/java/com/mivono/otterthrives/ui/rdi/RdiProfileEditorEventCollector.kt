/*
 * Maps each one-off editor event to its effect: NavigateBack pops the back stack, and ShowError
 * shows the error's string resource in a snackbar. showSnackbar suspends until the snackbar is
 * dismissed, so later events wait their turn.
 */
package com.mivono.otterthrives.ui.rdi

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class RdiProfileEditorEventCollector(
    private val navigator: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : FlowCollector<RdiProfileEditorEvent> {
    override suspend fun emit(value: RdiProfileEditorEvent) {
        when (value) {
            is RdiProfileEditorEvent.NavigateBack -> navigator.popBackStack()
            is RdiProfileEditorEvent.ShowError -> snackbarHostState.showSnackbar(
                context.getString(value.error.messageId),
            )
        }
    }
}
