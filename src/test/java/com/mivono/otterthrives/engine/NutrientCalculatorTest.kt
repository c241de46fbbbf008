/*
 * Checks NutrientCalculator on a two-food plan whose nutrients are given per 100 g. Totals scale
 * by grams: protein is 12 × 2.5 + 3 × 2 = 36 and iron is 1.8 × 2.5 = 4.5. Gap analysis divides
 * each total by its target (36 / 50 = 0.72, 4.5 / 18 = 0.25). Calcium, which the plan lacks, gets
 * 0, and zinc, with a zero target, is left out.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.Plan
import com.mivono.otterthrives.model.PlanItem
import com.mivono.otterthrives.model.RdiProfile
import org.junit.Assert.assertEquals
import org.junit.Test

class NutrientCalculatorTest {
    @Test
    fun planTotalsAndGapAnalysis() {
        val egg = Food(name = "Egg", category = FoodCategory.EGG, nutrients = mapOf(Nutrient.PROTEIN to 12.0, Nutrient.IRON to 1.8))
        val rice = Food(name = "Rice", category = FoodCategory.GRAIN, nutrients = mapOf(Nutrient.PROTEIN to 3.0))
        val plan = Plan(name = "Day", items = listOf(PlanItem(food = egg, grams = 250.0), PlanItem(food = rice, grams = 200.0)))

        val totals = NutrientCalculator.nutrients(plan)
        assertEquals(mapOf(Nutrient.PROTEIN to 36.0, Nutrient.IRON to 4.5), totals)

        val profile = RdiProfile(name = "DV", targets = mapOf(Nutrient.PROTEIN to 50.0, Nutrient.IRON to 18.0, Nutrient.CALCIUM to 1300.0, Nutrient.ZINC to 0.0))
        assertEquals(mapOf(Nutrient.PROTEIN to 0.72, Nutrient.IRON to 0.25, Nutrient.CALCIUM to 0.0), NutrientCalculator.gapAnalysis(totals, profile))
    }
}
