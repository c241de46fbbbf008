package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.RdiProfile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlanSearchProfilesCollector(
    private val model: PlanSearchViewModel,
) : FlowCollector<List<RdiProfile>> {
    override suspend fun emit(value: List<RdiProfile>) {
        // Replaces only the profile list; activeProfile is set by the profile collector.
        model._uiState.update { current -> current.copy(profiles = value) }
    }
}
