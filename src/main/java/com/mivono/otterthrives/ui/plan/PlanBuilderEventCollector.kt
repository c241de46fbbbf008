/*
 * Acts on each PlanBuilderEvent a flow emits. NavigateBack pops the navigation back stack, and
 * ShowError looks up the error's message resource through the context and shows it in a snackbar.
 */
package com.mivono.otterthrives.ui.plan

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

class PlanBuilderEventCollector(
    private val navigator: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : FlowCollector<PlanBuilderEvent> {

    /**
     * showSnackbar suspends until the snackbar is dismissed, so the next event waits until then.
     */
    override suspend fun emit(value: PlanBuilderEvent) {
        // Because the interface is sealed, adding an event breaks compilation here until it is
        // handled.
        when (value) {
            PlanBuilderEvent.NavigateBack -> navigator.popBackStack()

            is PlanBuilderEvent.ShowError -> snackbarHostState.showSnackbar(
                message = context.getString(value.error.messageId),
            )
        }
    }
}
