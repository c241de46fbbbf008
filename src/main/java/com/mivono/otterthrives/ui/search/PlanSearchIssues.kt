/*
 * Hands a search config and its cancellation check straight to the solver's infeasibility analysis
 * and returns the nutrients it reports.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.engine.InfeasibleNutrient
import com.mivono.otterthrives.engine.PlanSearchConfig
import com.mivono.otterthrives.engine.PlanSearchSolver

internal fun analyzeConfigIssues(config: PlanSearchConfig, isCancelled: () -> Boolean): List<InfeasibleNutrient> =
    PlanSearchSolver.analyzeInfeasibility(config, isCancelled)
