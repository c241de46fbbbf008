package com.mivono.otterthrives.ui.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies each emitted disclaimer-accepted value into the given Compose state.
 */
internal class DisclaimerCollector(
    private val disclaimerAccepted: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    /**
     * Each emission overwrites the state, so it holds the most recently emitted value.
     */
    override suspend fun emit(value: Boolean) {
        disclaimerAccepted.value = value
    }
}
