package com.mivono.otterthrives.ui.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlanSearchIndexCollector(
    private val model: PlanSearchViewModel,
) : FlowCollector<Int> {
    /**
     * Records which search result is saved; all other state is kept.
     */
    override suspend fun emit(value: Int) {
        model._uiState.update { current -> current.copy(savedResultIndices = current.savedResultIndices + value) }
    }
}
