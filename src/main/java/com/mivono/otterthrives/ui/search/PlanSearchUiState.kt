/*
 * Immutable state for the plan search screen, holding the food catalogue and selection, the active
 * RDI profile, the search settings, picker flags and the outcome of the last search. Two derived
 * properties read this state.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.engine.InfeasibleNutrient
import com.mivono.otterthrives.engine.PlanSearchResult
import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodUnit
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.RdiProfile

data class PlanSearchUiState(
    val foods: List<Food> = emptyList(),
    val selectedFoods: List<Food> = emptyList(),
    val activeProfile: RdiProfile? = null,
    val days: Int = 7,
    val maxResults: Int = 10,
    val nutrientOverrides: List<NutrientOverride> = emptyList(),
    val expandedNutrient: Nutrient? = null,
    val error: AppError? = null,

    // 搜索阶段
    val isSearching: Boolean = false,
    val results: List<PlanSearchResult> = emptyList(),
    val infeasibleNutrients: List<InfeasibleNutrient> = emptyList(),
    /** Set when a search ends with no result, even when the analysis names no nutrient. */
    val showFailure: Boolean = false,
    /** Indices into results already saved as plans. */
    val savedResultIndices: Set<Int> = emptySet(),

    // 食物选择
    val showFoodPicker: Boolean = false,

    // 画像选择
    val profiles: List<RdiProfile> = emptyList(),
    val showProfilePicker: Boolean = false,
    val searchAfterProfile: Boolean = false,

    // 单位设置
    val foodUnit: FoodUnit = FoodUnit.GRAMS,

    // 警告阈值
    val warningThresholdPercent: Int = 20
) {
    /**
     * Only the food selection is checked, so a null activeProfile does not block a search.
     */
    val canSearch: Boolean get() = selectedFoods.isNotEmpty()

    val nutrientsWithTargets: List<Nutrient>
        get() {
            // Without an active profile no nutrient has a target, so the result is empty.
            val targets = activeProfile?.targets ?: return emptyList()
            // A missing target counts as 0.0, so only strictly positive targets pass, kept in
            // Nutrient.entries order; targets {protein=50.0, fiber=0.0} yield only protein.
            return Nutrient.entries.filter { (targets[it] ?: 0.0) > 0.0 }
        }
}
