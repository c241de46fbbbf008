package com.mivono.otterthrives.ui.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlanSearchMaxResultsCollector(
    private val model: PlanSearchViewModel,
) : FlowCollector<Int> {
    /**
     * Only maxResults changes; update reruns the lambda if the state changed concurrently.
     */
    override suspend fun emit(value: Int) {
        model._uiState.update { current ->
            current.copy(maxResults = value)
        }
    }
}
