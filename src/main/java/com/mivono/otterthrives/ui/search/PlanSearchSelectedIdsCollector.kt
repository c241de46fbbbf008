package com.mivono.otterthrives.ui.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlanSearchSelectedIdsCollector(
    private val model: PlanSearchViewModel,
) : FlowCollector<Set<Long>> {
    override suspend fun emit(value: Set<Long>) {
        // Stored before the update so later emissions from the foods collector resolve against
        // these ids.
        model.persistedSelectedFoodIds = value
        model._uiState.update { current ->
            current.copy(
                selectedFoods = model.resolveSelectedFoods(current.foods, current.selectedFoods, value),
            )
        }
    }
}
