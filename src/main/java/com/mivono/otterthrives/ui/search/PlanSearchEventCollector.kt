/*
 * Handles search events from a flow. Only error events have a visible effect: they show the
 * error's message string in a snackbar. Both navigation events are received and do nothing here.
 */
package com.mivono.otterthrives.ui.search

import android.content.Context

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.FlowCollector

internal class PlanSearchEventCollector(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : FlowCollector<PlanSearchEvent> {
    override suspend fun emit(event: PlanSearchEvent) {
        when (event) {
            is PlanSearchEvent.ShowError -> {
                // showSnackbar suspends until the snackbar is dismissed, so later events wait.
                snackbarHostState.showSnackbar(context.getString(event.error.messageId))
            }

            is PlanSearchEvent.NavigateToResults -> {
            }

            is PlanSearchEvent.NavigateToFailure -> {
            }
        }
    }
}
