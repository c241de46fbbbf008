/*
 * Calls the solver with the given config and appends each result it reports to the caller's list.
 * The solver is told to stop once the flag is set or the scope is no longer active.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.engine.PlanSearchConfig
import com.mivono.otterthrives.engine.PlanSearchResult
import com.mivono.otterthrives.engine.PlanSearchSolver
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal fun runPlanSearch(
    searchScope: CoroutineScope,
    config: PlanSearchConfig,
    cancelled: AtomicBoolean,
    results: MutableList<PlanSearchResult>,
) {
    PlanSearchSolver.search(
        config = config,
        isCancelled = { cancelled.get() || !searchScope.isActive },
        onResult = { result -> results += result },
    )
}
