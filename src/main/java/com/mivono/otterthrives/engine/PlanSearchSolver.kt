/*
 * Builds linear programs from per-100 g food nutrient tables and daily targets, then solves them
 * with SimplexSolver to produce several distinct food-quantity plans or to explain why no plan
 * exists. buildActiveNutrients turns targets into whole-plan min/max totals, and buildConstraints
 * turns each of those into a ≥ row and a ≤ row whose variables are grams of each food. search
 * solves once with equal costs, then re-solves with random costs that grow by powers of two with
 * each food's past use, discarding near-duplicate plans. analyzeInfeasibility relaxes one nutrient
 * at a time and falls back to an elastic slack model. Both public solvers poll isCancelled between
 * solves and stop with what they have.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.Nutrient
import kotlin.math.abs
import kotlin.math.max

/**
 * 多解枚举求解器：通过单纯形法 + 系数扰动搜索多组食物方案。
 * 算法多样性来自每轮随机扰动目标函数系数。
 */
object PlanSearchSolver {

    /**
     * Bounds are totals over the whole plan (daily value × config.days), not per-day amounts;
     * maxTotal already includes any upper-limit cap, so it can end up below minTotal.
     */
    data class ActiveNutrient(
        val nutrient: Nutrient,
        val minTotal: Double,
        val maxTotal: Double
    )

    /**
     * 分析可行性矛盾，返回无法满足的营养素列表。
     * 对每个营养素，先同时放松它的上下界约束；若由此变为可行，
     * 再分别只放松下界或只放松上界，判断是 min 过高还是 max 过低；
     * 若单独放松任一侧均仍不可行，则标记为交互性矛盾。
     */
    fun analyzeInfeasibility(
        config: PlanSearchConfig,
        isCancelled: () -> Boolean = { false }
    ): List<InfeasibleNutrient> {
        // With no foods or no active nutrients there is nothing to diagnose, so the result is
        // empty rather than an error.
        if (config.foods.isEmpty()) return emptyList()
        val n = config.foods.size
        val activeNutrients = buildActiveNutrients(config)
        if (activeNutrients.isEmpty()) return emptyList()

        val result = mutableListOf<InfeasibleNutrient>()

        // 逐营养素分析：仅放松该营养素的约束
        for ((idx, active) in activeNutrients.withIndex()) {
            if (isCancelled()) return result

            // 同时跳过该营养素的上下界约束
            val bothRelaxedCons = buildConstraints(activeNutrients, config.foods, idx, idx)
            // Only the returned status is used here; the all-ones cost merely gives the solver
            // something to minimise.
            val bothRelaxed = SimplexSolver.solve(
                numVariables = n,
                objective = DoubleArray(n) { 1.0 },
                constraints = bothRelaxedCons,
                isCancelled = isCancelled
            )
            if (bothRelaxed.status == SimplexSolver.Status.CANCELLED) return result

            // 放松后仍不可行 → 该营养素不是矛盾来源
            if (bothRelaxed.status != SimplexSolver.Status.OPTIMAL) continue

            // 正向松弛：跳过该营养素的下界约束，保留全部上界
            val relaxedLowerCons = buildConstraints(activeNutrients, config.foods, skipLowerAt = idx)
            val lowerOnlyRelaxed = SimplexSolver.solve(
                numVariables = n,
                objective = DoubleArray(n) { 1.0 },
                constraints = relaxedLowerCons,
                isCancelled = isCancelled
            )
            if (lowerOnlyRelaxed.status == SimplexSolver.Status.CANCELLED) return result

            // Precondition: the full problem should already be infeasible, otherwise this first
            // one-sided relaxation succeeds for every nutrient and each is reported as
            // LOWER_BOUND.
            if (lowerOnlyRelaxed.status == SimplexSolver.Status.OPTIMAL) {
                // 正向松弛后可行 → 原因是 min 约束端过严
                result.add(InfeasibleNutrient(active.nutrient, InfeasibleBound.LOWER_BOUND))
                continue
            }

            // 反向松弛：跳过该营养素的上界约束，保留全部下界
            val relaxedUpperCons = buildConstraints(activeNutrients, config.foods, skipUpperAt = idx)
            val upperOnlyRelaxed = SimplexSolver.solve(
                numVariables = n,
                objective = DoubleArray(n) { 1.0 },
                constraints = relaxedUpperCons,
                isCancelled = isCancelled
            )
            if (upperOnlyRelaxed.status == SimplexSolver.Status.CANCELLED) return result

            if (upperOnlyRelaxed.status == SimplexSolver.Status.OPTIMAL) {
                // 反向松弛后可行 → 原因是 max 约束端过严
                result.add(InfeasibleNutrient(active.nutrient, InfeasibleBound.UPPER_BOUND))
                continue
            }

            // 单独松弛任一侧仍不可行 → 交互性问题
            result.add(InfeasibleNutrient(active.nutrient, InfeasibleBound.INTERACTING))
        }

        // 兜底：若逐项分析未找出矛盾营养素，执行弹性诊断
        if (result.isEmpty() && !isCancelled()) {
            return analyzeElastic(config, activeNutrients, isCancelled)
        }
        return result
    }

    /**
     * 弹性诊断：为每个营养素的下界约束加入松弛变量 p、上界约束加入松弛变量 q（p, q ≥ 0），
     * 以单纯形法一次求解最小总松弛量。
     * 惩罚系数 = 1 / (目标 × 天数)，保证各营养素尺度一致。
     */
    private fun analyzeElastic(
        config: PlanSearchConfig,
        activeNutrients: List<ActiveNutrient>,
        isCancelled: () -> Boolean = { false }
    ): List<InfeasibleNutrient> {
        val n = config.foods.size
        val k = activeNutrients.size
        // Slack below 0.5% of the bound it pads is treated as solver rounding, not a real
        // shortfall.
        val EPS = 0.005  // 0.5% 误差容忍
        // 变量布局: [y(0..n-1), p₀..p_{k-1}, q₀..q_{k-1}]
        val totalVars = n + 2 * k

        // 目标函数: min Σ (pᵢ/Tᵢ + qᵢ/Tᵢ)
        val objective = DoubleArray(totalVars)
        for (i in 0 until k) {
            // A missing target falls back to 1.0; e.g. 60 per day over 7 days gives total 420 and
            // penalty 1/420, so closing 42 units costs 0.1, the same as closing 10% of any other
            // nutrient.
            val dailyTarget = config.targets[activeNutrients[i].nutrient] ?: 1.0
            val totalTarget = dailyTarget * config.days
            val penalty = 1.0 / maxOf(totalTarget, 1e-10)
            objective[n + i] = penalty
            objective[n + k + i] = penalty
        }

        val elasticConstraints = mutableListOf<SimplexSolver.Constraint>()
        for ((i, active) in activeNutrients.withIndex()) {
            // ≥ 约束: Σ cᵢⱼ·yⱼ + pᵢ ≥ lower
            val geqCoeffs = DoubleArray(totalVars)
            for (j in 0 until n) {
                val perG = config.foods[j].nutrients[active.nutrient] ?: 0.0
                geqCoeffs[j] = perG / 100.0
            }
            geqCoeffs[n + i] = 1.0
            elasticConstraints.add(
                SimplexSolver.Constraint(geqCoeffs, SimplexSolver.ConstraintType.GREATER_THAN_OR_EQUAL, active.minTotal)
            )
            // ≤ 约束: Σ cᵢⱼ·yⱼ - qᵢ ≤ upper
            val leqCoeffs = DoubleArray(totalVars)
            for (j in 0 until n) {
                val perG = config.foods[j].nutrients[active.nutrient] ?: 0.0
                leqCoeffs[j] = perG / 100.0
            }
            leqCoeffs[n + k + i] = -1.0
            elasticConstraints.add(
                SimplexSolver.Constraint(leqCoeffs, SimplexSolver.ConstraintType.LESS_THAN_OR_EQUAL, active.maxTotal)
            )
        }

        val solution = SimplexSolver.solve(totalVars, objective, elasticConstraints, isCancelled = isCancelled)
        // Any non-OPTIMAL status, CANCELLED included, yields an empty list.
        if (solution.status != SimplexSolver.Status.OPTIMAL) return emptyList()

        // 从解中提取矛盾营养素：pᵢ 超出容差标记为下界矛盾，否则 qᵢ 超出容差标记为上界矛盾
        val results = mutableListOf<InfeasibleNutrient>()
        for (i in 0 until k) {
            val p = solution.values[n + i]
            val q = solution.values[n + k + i]
            val dailyTarget = config.targets[activeNutrients[i].nutrient] ?: 1.0
            val total = dailyTarget * config.days
            // 计算该营养素的实际摄入总量
            var nutrientIntake = 0.0
            // Intake is recomputed from the solved gram values, giving how far the elastic plan
            // actually reaches for this nutrient.
            for (j in 0 until n) {
                val perG = config.foods[j].nutrients[activeNutrients[i].nutrient] ?: 0.0
                nutrientIntake += (perG / 100.0) * solution.values[j]
            }
            // 对浮点误差容错：松弛量必须超过约束尺度 × EPS
            val tolLower = maxOf(activeNutrients[i].minTotal * EPS, 1e-9)
            val tolUpper = maxOf(activeNutrients[i].maxTotal * EPS, 1e-9)
            // At most one side is reported per nutrient, and the lower side takes precedence.
            // Example: intake 336 of total 420 gives achievedPercent 0.8, against requiredPercent
            // 0.9 when minTotal is 378.
            if (p > tolLower) {
                // Both values are divided by dailyTarget × days, so they are fractions of the
                // daily target: 0.8 means 80%. For the lower side, requiredPercent equals the min
                // percent.
                results.add(InfeasibleNutrient(activeNutrients[i].nutrient, InfeasibleBound.LOWER_BOUND,
                    achievedPercent = nutrientIntake / total,
                    requiredPercent = activeNutrients[i].minTotal / total))
            } else if (q > tolUpper) {
                // requiredPercent here comes from maxTotal, so it reflects an upper-limit cap when
                // that was smaller than the percent bound.
                results.add(InfeasibleNutrient(activeNutrients[i].nutrient, InfeasibleBound.UPPER_BOUND,
                    achievedPercent = nutrientIntake / total,
                    requiredPercent = activeNutrients[i].maxTotal / total))
            }
        }
        return results
    }

    /**
     * 多解搜索主入口。
     * 第一轮求基础最优解，后续轮通过随机扰动目标系数发现多样解。
     */
    fun search(
        config: PlanSearchConfig,
        isCancelled: () -> Boolean,
        onResult: (PlanSearchResult) -> Unit
    ) {
        if (config.foods.isEmpty()) return

        val n = config.foods.size
        val activeNutrients = buildActiveNutrients(config)
        // Empty inputs return without ever calling onResult.
        if (activeNutrients.isEmpty()) return

        // Constraints are built once and shared by every round; only the objective changes between
        // solves.
        val constraints = buildConstraints(activeNutrients, config.foods)

        val results = mutableListOf<PlanSearchResult>()
        // 记录每个食物在历史结果中的出现次数，用于扰动时的多样化
        val foodOccurrences = mutableMapOf<Long, Int>()

        // === Round 0: 基础最优解（单位成本最小化）===
        val baseObjective = DoubleArray(n) { 1.0 }
        // Equal unit costs make round 0 minimise the total grams of food.
        val baseSolution = SimplexSolver.solve(n, baseObjective, constraints, isCancelled = isCancelled)

        // Only INFEASIBLE and CANCELLED stop here; any other non-optimal status skips the base
        // plan but still enters the perturbed rounds.
        if (baseSolution.status == SimplexSolver.Status.INFEASIBLE ||
            baseSolution.status == SimplexSolver.Status.CANCELLED) {
            return
        }

        if (baseSolution.status == SimplexSolver.Status.OPTIMAL) {
            // makeResult returns null when every food is at or below 0.5 g; the base plan needs no
            // similarity check because results is still empty.
            val result = makeResult(baseSolution, config.foods)
            if (result != null) {
                recordUsage(result, foodOccurrences)
                results.add(result)
                onResult(result)
            }
        }

        // === Round 1+: 扰动目标函数搜索多样解 ===
        val maxPerturbation = config.maxResults * 5
        var perturbationCount = 0

        while (results.size < config.maxResults && perturbationCount < maxPerturbation) {
            if (isCancelled()) break
            perturbationCount++

            // 随机扰动目标系数：被频繁使用的食物系数更高，最小化时更易被避开
            val perturbedObjective = DoubleArray(n) { i ->
                val usageCount = foodOccurrences[config.foods[i].id] ?: 0
                // 2^使用次数 × [0.5, 2.0) 区间的随机系数
                Math.pow(2.0, usageCount.toDouble()) * (Math.random() * 1.5 + 0.5)
            }

            val solution = SimplexSolver.solve(n, perturbedObjective, constraints, isCancelled = isCancelled)
            // Failed solves still consume an attempt from the budget.
            if (solution.status != SimplexSolver.Status.OPTIMAL) continue

            val result = makeResult(solution, config.foods)
            if (result != null) {
                // 去重：检查是否与已有结果高度相似
                val isDuplicate = results.any { isSimilar(it, result) }
                if (!isDuplicate) {
                    recordUsage(result, foodOccurrences)
                    results.add(result)
                    onResult(result)
                }
            }
        }
    }

    /**
     * 构建有效营养素列表。
     * 仅包含目标 > 0 且至少有一种食物包含该营养素的营养素。
     */
    fun buildActiveNutrients(config: PlanSearchConfig): List<ActiveNutrient> {
        val active = mutableListOf<ActiveNutrient>()
        // Output order follows the targets map's iteration order, and buildConstraints' skip
        // indices refer to positions in this list.
        for ((nutrient, dailyTarget) in config.targets) {
            if (dailyTarget <= 0) continue
            // A nutrient no food supplies cannot be raised by any mix, so it is left out rather
            // than made infeasible.
            val hasFood = config.foods.any { food ->
                (food.nutrients[nutrient] ?: 0.0) > 0
            }
            if (!hasFood) continue

            // Percentages are fractions. Example: target 60, 7 days, (0.9, 1.2) gives min 378 and
            // max 504; an upper limit of 65 per day caps max at 455.
            val (minPct, maxPct) = config.nutrientOverrides[nutrient]
                ?: (config.globalMinPercent to config.globalMaxPercent)

            active.add(ActiveNutrient(
                nutrient = nutrient,
                minTotal = minPct * dailyTarget * config.days,
                maxTotal = minOf(
                    maxPct * dailyTarget * config.days,
                    (config.upperLimits[nutrient] ?: Double.MAX_VALUE) * config.days
                )
            ))
        }
        return active
    }

    /**
     * 构建约束条件列表。
     * 每个有效营养素产生一对约束：下界（≥）和上界（≤）。
     * 可通过 skipLowerAt / skipUpperAt 跳过特定索引的某侧约束，
     * 用于诊断性放松测试。
     */
    fun buildConstraints(
        activeNutrients: List<ActiveNutrient>,
        foods: List<Food>,
        skipLowerAt: Int = -1,
        skipUpperAt: Int = -1
    ): List<SimplexSolver.Constraint> {
        val n = foods.size
        val constraints = mutableListOf<SimplexSolver.Constraint>()
        for ((i, active) in activeNutrients.withIndex()) {
            // Dividing the per-100 g value by 100 makes each variable the grams of food j.
            val coeffs = DoubleArray(n) { j ->
                val perG = foods[j].nutrients[active.nutrient] ?: 0.0
                perG / 100.0
            }
            // The default −1 never matches an index, so both rows are emitted for every nutrient,
            // lower first.
            if (i != skipLowerAt) {
                constraints.add(SimplexSolver.Constraint(
                    coefficients = coeffs,
                    type = SimplexSolver.ConstraintType.GREATER_THAN_OR_EQUAL,
                    rhs = active.minTotal
                ))
            }
            if (i != skipUpperAt) {
                constraints.add(SimplexSolver.Constraint(
                    coefficients = coeffs.copyOf(),
                    type = SimplexSolver.ConstraintType.LESS_THAN_OR_EQUAL,
                    rhs = active.maxTotal
                ))
            }
        }
        return constraints
    }

    /**
     * 根据求解结果构建 PlanSearchResult。
     * 过滤极小用量食物，将克数四舍五入到 1 位小数。
     */
    private fun makeResult(solution: SimplexSolver.Solution, foods: List<Food>): PlanSearchResult? {
        val quantities = mutableListOf<Pair<Food, Double>>()
        val nutrientsTotal = mutableMapOf<Nutrient, Double>()
        foods.forEachIndexed { i, food ->
            val grams = solution.values[i]
            // Amounts of 0.5 g or less are dropped entirely.
            if (grams <= 0.5) return@forEachIndexed  // 过滤极小用量
            // Rounds to one decimal, e.g. 123.46 → 123.5; nutrient totals are then summed from the
            // rounded grams, not the solver's raw values.
            val rounded = Math.round(grams * 10.0) / 10.0
            quantities.add(food to rounded)
            for ((nutrient, per100g) in food.nutrients) {
                nutrientsTotal[nutrient] = (nutrientsTotal[nutrient] ?: 0.0) +
                    per100g * rounded / 100.0
            }
        }
        // No surviving food means no plan, signalled with null.
        if (quantities.isEmpty()) return null
        // 按用量降序排列
        quantities.sortByDescending { it.second }
        return PlanSearchResult(quantities, nutrientsTotal)
    }

    /**
     * 判断两个结果是否相似（去重用）。
     * 当所有食物的用量差异均在 ±5% 以内时视为重复。
     */
    fun isSimilar(a: PlanSearchResult, b: PlanSearchResult): Boolean {
        val aMap = a.foodQuantities.associate { (food, q) -> food.id to q }
        val bMap = b.foodQuantities.associate { (food, q) -> food.id to q }
        // Food ids missing from one plan count as 0 g there, so a food at 50 g in one plan and
        // absent in the other yields ratio 1 and the plans differ.
        val allIds = (aMap.keys + bMap.keys)
        for (id in allIds) {
            val aq = aMap[id] ?: 0.0
            val bq = bMap[id] ?: 0.0
            val maxQ = max(aq, bq)
            // Amounts of 1 g or less in both plans are ignored.
            if (maxQ <= 1.0) {
                // 两者均极小，忽略
                continue
            }
            // The ratio uses the larger amount, so the test is symmetric: 100 vs 104 gives about
            // 0.038 (still similar), while 100 vs 110 gives about 0.091 (different).
            val diffRatio = abs(aq - bq) / maxQ
            if (diffRatio > 0.05) return false
        }
        return true
    }

    /**
     * 记录食物在结果中的使用次数。
     */
    private fun recordUsage(result: PlanSearchResult, occurrences: MutableMap<Long, Int>) {
        // Each food counts once per accepted plan, keyed by id, regardless of its amount.
        for ((food, _) in result.foodQuantities) {
            occurrences[food.id] = (occurrences[food.id] ?: 0) + 1
        }
    }
}
