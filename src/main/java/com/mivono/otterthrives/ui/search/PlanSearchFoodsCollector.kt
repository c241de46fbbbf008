/*
 * Mirrors each emitted food list into the view model's UI state and recomputes which foods are
 * selected.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.Food
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlanSearchFoodsCollector(
    private val model: PlanSearchViewModel,
) : FlowCollector<List<Food>> {
    override suspend fun emit(value: List<Food>) {
        // The selection is resolved from the new list, the current selection and the persisted ids
        // together.
        model._uiState.update { current ->
            current.copy(
                foods = value,
                selectedFoods = model.resolveSelectedFoods(value, current.selectedFoods, model.persistedSelectedFoodIds),
            )
        }
    }
}
