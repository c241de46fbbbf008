/*
 * Copies each emitted food unit into the view model's UI state and leaves every other field as it
 * was.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.FoodUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlanSearchUnitCollector(
    private val model: PlanSearchViewModel,
) : FlowCollector<FoodUnit> {
    override suspend fun emit(value: FoodUnit) {
        model._uiState.update { current -> current.copy(foodUnit = value) }
    }
}
