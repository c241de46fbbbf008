package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.Plan
import com.mivono.otterthrives.model.RdiProfile

/**
 * 营养累加、RDI摄入比例的纯函数计算器。
 * 所有方法均为 object 工具，无状态。
 */
object NutrientCalculator {

    /**
     * 单种食物在给定摄入克数下的营养量。
     * @return Map<Nutrient, Double> 每种营养素的实际摄入量（Food.nutrients 单位 × grams/100）
     */
    fun nutrients(food: Food, grams: Double): Map<Nutrient, Double> {
        // Food values are per 100 g, so 250 g scales each by 2.5; zero grams gives all zeros, not
        // an empty map.
        val factor = grams / 100.0
        return food.nutrients.mapValues { (_, perHundred) -> perHundred * factor }
    }

    /**
     * 将Plan内所有PlanItem的营养累加。
     * 返回的 Map 中，只有至少有一种食物提供了该营养素才会出现键。
     */
    fun nutrients(plan: Plan): Map<Nutrient, Double> {
        val total = mutableMapOf<Nutrient, Double>()
        for (item in plan.items) {
            val itemNutrients = nutrients(item.food, item.grams)
            for ((nutrient, amount) in itemNutrients) {
                // A nutrient not yet in the total starts from 0; an empty plan returns an empty
                // map.
                total[nutrient] = (total[nutrient] ?: 0.0) + amount
            }
        }
        return total
    }

    /**
     * 计算 RDI 摄入比例：实际营养量 ÷ RDI 目标值。
     * 只有 profile 中目标值大于零的营养素才会出现键；缺少摄入量的营养素按 0 计。
     * @return Map<Nutrient, Double> 比例（1.0 = 达标，0.5 = 覆盖一半）
     */
    fun gapAnalysis(
        nutrients: Map<Nutrient, Double>,
        profile: RdiProfile,
    ): Map<Nutrient, Double> {
        val result = mutableMapOf<Nutrient, Double>()
        for ((nutrient, target) in profile.targets) {
            // 跳过目标值不大于零的营养素（无意义的除法）
            if (target <= 0.0) continue
            val actual = nutrients[nutrient] ?: 0.0
            // For example, 30 eaten against a target of 60 gives 0.5. Nutrients absent from
            // profile.targets never appear, even if eaten.
            result[nutrient] = actual / target
        }
        return result
    }
}
