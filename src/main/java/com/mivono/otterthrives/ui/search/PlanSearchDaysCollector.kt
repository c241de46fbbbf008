package com.mivono.otterthrives.ui.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlanSearchDaysCollector(
    private val model: PlanSearchViewModel,
) : FlowCollector<Int> {
    /**
     * Stores the value as days and leaves every other state field untouched.
     */
    override suspend fun emit(value: Int) {
        model._uiState.update { current ->
            current.copy(days = value)
        }
    }
}
