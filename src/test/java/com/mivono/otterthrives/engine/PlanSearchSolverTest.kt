/*
 * Checks PlanSearchSolver with three foods and a shared config: 2 days, an 80–110 % band around
 * each daily target, no upper limits or overrides, and at most 5 results. search hands each plan
 * it finds to a callback and asks a cancel lambda whether to stop. analyzeInfeasibility names
 * which bound of which nutrient cannot be met.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PlanSearchSolverTest {
    /**
     * Per-100 g protein and fat: oats are mixed, beans high in protein, butter high in fat.
     * Different mixes can therefore meet both targets.
     */
    private val oats = Food(1, "Oats", FoodCategory.GRAIN, mapOf(Nutrient.PROTEIN to 13.0, Nutrient.TOTAL_FAT to 7.0))
    private val beans = Food(2, "Beans", FoodCategory.LEGUME, mapOf(Nutrient.PROTEIN to 21.0, Nutrient.TOTAL_FAT to 1.0))
    private val butter = Food(3, "Butter", FoodCategory.DAIRY, mapOf(Nutrient.PROTEIN to 1.0, Nutrient.TOTAL_FAT to 81.0))

    private fun config(foods: List<Food>, targets: Map<Nutrient, Double>) = PlanSearchConfig(
        foods = foods, targets = targets, upperLimits = emptyMap(), days = 2,
        globalMinPercent = 0.80, globalMaxPercent = 1.10, nutrientOverrides = emptyMap(), maxResults = 5,
    )

    @Test
    fun searchFindsDistinctPlansWithinEachNutrientRange() {
        val targets = mapOf(Nutrient.PROTEIN to 50.0, Nutrient.TOTAL_FAT to 70.0)
        val results = mutableListOf<PlanSearchResult>()
        // { false } never cancels; results are collected in the order the callback delivers them.
        PlanSearchSolver.search(config(listOf(oats, beans, butter), targets), { false }) { results += it }

        assertTrue(results.isNotEmpty())
        for (result in results) {
            for ((nutrient, target) in targets) {
                // Totals come from grams rounded to 0.1 g, so they may stray from the bounds by a hair.
                val daily = (result.totalNutrients[nutrient] ?: 0.0) / 2
                assertTrue("$nutrient $daily", daily >= target * 0.80 * 0.999 && daily <= target * 1.10 * 1.001)
            }
        }
        // Only neighbouring results are compared with isSimilar, not every pair.
        assertTrue(results.zipWithNext().none { (a, b) -> PlanSearchSolver.isSimilar(a, b) })
    }

    @Test
    fun impossibleTargetsGiveNoPlanAndNameTheConflictingNutrients() {
        // Oats alone: 400 g for enough protein brings 28 g of fat, over the 11 g allowed.
        val cfg = config(listOf(oats), mapOf(Nutrient.PROTEIN to 25.0, Nutrient.TOTAL_FAT to 5.0))
        val results = mutableListOf<PlanSearchResult>()
        PlanSearchSolver.search(cfg, { false }) { results += it }

        assertTrue(results.isEmpty())
        // Protein cannot reach its lower bound and fat would pass its upper bound, so each is
        // reported with the side it breaks.
        val issues = PlanSearchSolver.analyzeInfeasibility(cfg).associate { it.nutrient to it.bound }
        assertEquals(InfeasibleBound.LOWER_BOUND, issues[Nutrient.PROTEIN])
        assertEquals(InfeasibleBound.UPPER_BOUND, issues[Nutrient.TOTAL_FAT])
    }

    @Test
    fun cancelledSearchStopsBeforeAnyResult() {
        val results = mutableListOf<PlanSearchResult>()
        // { true } cancels at the first check, so no result comes through.
        PlanSearchSolver.search(config(listOf(oats, beans), mapOf(Nutrient.PROTEIN to 50.0)), { true }) { results += it }
        assertTrue(results.isEmpty())
    }
}
