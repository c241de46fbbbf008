/*
 * Drives the plan search screen: it keeps one PlanSearchUiState that merges foods, RDI profiles
 * and stored search settings, applies user actions to it, and runs a plan search off the main
 * thread. Init starts one collector per stream, and each copies its values into state. Selected
 * food ids and nutrient percentages also keep an in-memory snapshot, so stored values are applied
 * again whenever foods or the active profile arrive later. Actions that change settings update
 * state at once and write back to preferences in a separate coroutine. startSearch builds a config
 * from the current state, then either emits navigation to results or runs a failure analysis.
 */
package com.mivono.otterthrives.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.otterthrives.data.local.AppPreferences
import com.mivono.otterthrives.data.repository.FoodRepository
import com.mivono.otterthrives.data.repository.RdiProfileRepository
import com.mivono.otterthrives.engine.PlanSearchConfig
import com.mivono.otterthrives.engine.PlanSearchResult
import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.NutrientCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Hilt supplies the two repositories and preferences. Every coroutine here runs in viewModelScope,
 * so all of them stop when the ViewModel is cleared.
 */
@HiltViewModel
class PlanSearchViewModel @Inject constructor(
    private val foodRepository: FoodRepository,
    private val rdiProfileRepository: RdiProfileRepository,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * Every write goes through update, whose atomic compare-and-set keeps the many collectors from
     * overwriting each other's fields.
     */
    internal val _uiState = MutableStateFlow(PlanSearchUiState())
    val uiState: StateFlow<PlanSearchUiState> = _uiState.asStateFlow()

    /**
     * This flow has no replay and no buffer, so an event emitted while nothing collects is lost
     * rather than queued.
     */
    private val _events = MutableSharedFlow<PlanSearchEvent>()
    val events: SharedFlow<PlanSearchEvent> = _events.asSharedFlow()

    /**
     * Holds the running search so that a new search, Stop or Close can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Stored selection as ids. Once non-empty, it takes precedence over the current selection in
     * resolveSelectedFoods.
     */
    internal var persistedSelectedFoodIds: Set<Long> = emptySet()
    internal var persistedOverrides: Map<Nutrient, Pair<Int, Int>> = emptyMap()

    init {
        viewModelScope.launch {
            // Each new food list resolves the selection again, so foods that are gone drop out and
            // kept ones point at the new Food objects.
            foodRepository.observeAll().collect { foods ->
                val selected = resolveSelectedFoods(foods, _uiState.value.selectedFoods, persistedSelectedFoodIds)
                _uiState.update { it.copy(foods = foods, selectedFoods = selected) }
            }
        }
        viewModelScope.launch {
            appPreferences.searchDays.collect { days ->
                _uiState.update { it.copy(days = days) }
            }
        }
        viewModelScope.launch {
            appPreferences.searchMaxResults.collect { maxResults ->
                _uiState.update { it.copy(maxResults = maxResults) }
            }
        }
        viewModelScope.launch {
            appPreferences.searchSelectedFoodIds.collect { ids ->
                persistedSelectedFoodIds = ids
                // If the current food list holds none of the ids yet, the selection comes out
                // empty until the food collector resolves it again with persistedSelectedFoodIds.
                val selected = resolveSelectedFoods(_uiState.value.foods, _uiState.value.selectedFoods, ids)
                _uiState.update { it.copy(selectedFoods = selected) }
            }
        }
        viewModelScope.launch {
            appPreferences.searchNutrientOverrides.collect { overrides ->
                val stored = overrides.mapValues { (_, pref) -> pref.minPercent to pref.maxPercent }
                persistedOverrides = stored
                val updated = applyPersistedOverrides(_uiState.value.nutrientOverrides, stored)
                _uiState.update { it.copy(nutrientOverrides = updated) }
            }
        }
        viewModelScope.launch {
            appPreferences.foodUnit.collect { unit ->
                _uiState.update { it.copy(foodUnit = unit) }
            }
        }
        viewModelScope.launch {
            appPreferences.nutrientWarningThreshold.collect { threshold ->
                _uiState.update { it.copy(warningThresholdPercent = threshold) }
            }
        }
        viewModelScope.launch {
            rdiProfileRepository.observeAll().collect { profiles ->
                _uiState.update { it.copy(profiles = profiles) }
            }
        }
        viewModelScope.launch {
            // A null active profile is ignored, so the previous profile and its overrides stay in
            // state.
            rdiProfileRepository.observeActive().collect { profile ->
                if (profile != null) {
                    // Defaults are rebuilt from the new profile and then overlaid with stored
                    // pairs, so after a profile switch the user's percentages survive for every
                    // nutrient they had saved.
                    _uiState.update { it.copy(activeProfile = profile, nutrientOverrides = applyPersistedOverrides(buildDefaultNutrientOverrides(profile), persistedOverrides)) }
                }
            }
        }
    }

    fun onAction(action: PlanSearchAction) {
        when (action) {
            is PlanSearchAction.OnDaysChange -> updateDays(action.days)
            is PlanSearchAction.OnMaxResultsChange -> updateMaxResults(action.maxResults)
            is PlanSearchAction.OnToggleFood -> {
                _uiState.update { state ->
                    val foods = state.selectedFoods.toMutableList()
                    // Matches by id rather than equality, so a selected copy that differs from
                    // action.food still toggles off.
                    val idx = foods.indexOfFirst { it.id == action.food.id }
                    if (idx >= 0) foods.removeAt(idx) else foods.add(action.food)
                    persistSelectedFoods(foods)
                    state.copy(selectedFoods = foods)
                }
            }
            is PlanSearchAction.OnExpandNutrient -> {
                _uiState.update { it.copy(expandedNutrient = action.nutrient) }
            }
            is PlanSearchAction.OnOverrideMinChange -> {
                _uiState.update { state ->
                    val updated = state.nutrientOverrides.map { ov ->
                        if (ov.nutrient == action.nutrient) ov.copy(minPercent = action.minPercent.coerceIn(0, 200))
                        else ov
                    }
                    persistNutrientOverrides(updated)
                    state.copy(nutrientOverrides = updated)
                }
            }
            is PlanSearchAction.OnOverrideMaxChange -> {
                _uiState.update { state ->
                    val profile = state.activeProfile
                    val updated = state.nutrientOverrides.map { ov ->
                        if (ov.nutrient == action.nutrient) {
                            // The ceiling is the profile's upper limit as a percentage when one
                            // can be computed, else 300. With target 10 and UL 25 the ceiling is
                            // 250, so a requested 280 becomes 250.
                            val maxLimit = ulPercent(ov.nutrient, profile?.targets, profile?.upperLimits) ?: 300
                            ov.copy(maxPercent = action.maxPercent.coerceIn(0, maxLimit))
                        } else ov
                    }
                    persistNutrientOverrides(updated)
                    state.copy(nutrientOverrides = updated)
                }
            }
            is PlanSearchAction.OnShiftAllMin -> {
                _uiState.update { state ->
                    val updated = state.nutrientOverrides.map { ov ->
                        if (ov.nutrient.category == NutrientCategory.MACRONUTRIENT) ov
                        else ov.copy(minPercent = (ov.minPercent + action.delta).coerceIn(0, 200))
                    }
                    persistNutrientOverrides(updated)
                    state.copy(nutrientOverrides = updated)
                }
            }
            is PlanSearchAction.OnShiftAllMax -> {
                _uiState.update { state ->
                    val profile = state.activeProfile
                    val updated = state.nutrientOverrides.map { ov ->
                        if (ov.nutrient.category == NutrientCategory.MACRONUTRIENT) ov
                        else {
                            val maxLimit = ulPercent(ov.nutrient, profile?.targets, profile?.upperLimits) ?: 300
                            ov.copy(maxPercent = (ov.maxPercent + action.delta).coerceIn(0, maxLimit))
                        }
                    }
                    persistNutrientOverrides(updated)
                    state.copy(nutrientOverrides = updated)
                }
            }
            is PlanSearchAction.OnStartSearch -> startSearch()
            is PlanSearchAction.OnStopSearch -> stopSearch()
            is PlanSearchAction.OnCloseOutput -> closeOutput()
            is PlanSearchAction.OnResultSaved -> viewModelScope.launch { PlanSearchIndexCollector(this@PlanSearchViewModel).emit(action.index) }
            is PlanSearchAction.OnShowFoodPicker -> {
                _uiState.update { it.copy(showFoodPicker = true) }
            }
            is PlanSearchAction.OnDismissFoodPicker -> {
                _uiState.update { it.copy(showFoodPicker = false) }
            }
            is PlanSearchAction.OnShowProfilePicker -> {
                // The thenSearch flag is remembered so that OnConfirmProfile can start the search
                // once the picker closes.
                _uiState.update { it.copy(showProfilePicker = true, searchAfterProfile = action.thenSearch) }
            }
            is PlanSearchAction.OnSelectProfile -> {
                viewModelScope.launch {
                    try {
                        // Only failures are handled here. A successful switch reaches state
                        // through the observeActive collector.
                        rdiProfileRepository.setActive(action.id)
                    } catch (e: Exception) {
                        _events.emit(PlanSearchEvent.ShowError(AppError.from(e)))
                    }
                }
            }
            is PlanSearchAction.OnConfirmProfile -> {
                // The snapshot is taken before the update below, because that update clears
                // searchAfterProfile.
                val currentState = _uiState.value
                _uiState.update { it.copy(showProfilePicker = false, searchAfterProfile = false) }
                if (currentState.searchAfterProfile && currentState.activeProfile != null) {
                    startSearch()
                }
            }
            is PlanSearchAction.OnDismissProfilePicker -> {
                _uiState.update { it.copy(showProfilePicker = false, searchAfterProfile = false) }
            }
            is PlanSearchAction.OnResetCategory -> {
                _uiState.update { state ->
                    val profile = state.activeProfile
                    val updated = state.nutrientOverrides.map { ov ->
                        if (ov.nutrient.category == action.category) {
                            // Without a computable upper limit, Int.MAX_VALUE makes minOf keep the
                            // default maximum. With a default of 150 and a UL percentage of 120,
                            // the reset maximum is 120.
                            val maxLimit = ulPercent(ov.nutrient, profile?.targets, profile?.upperLimits) ?: Int.MAX_VALUE
                            NutrientOverride(
                                nutrient = ov.nutrient,
                                minPercent = ov.nutrient.defaultMinPercent,
                                maxPercent = minOf(ov.nutrient.defaultMaxPercent, maxLimit),
                            )
                        } else ov
                    }
                    persistNutrientOverrides(updated)
                    state.copy(nutrientOverrides = updated)
                }
            }
            is PlanSearchAction.OnResetMicronutrients -> {
                _uiState.update { state ->
                    val profile = state.activeProfile
                    // Same reset rule as OnResetCategory, applied to every category except
                    // macronutrients.
                    val updated = state.nutrientOverrides.map { ov ->
                        if (ov.nutrient.category == NutrientCategory.MACRONUTRIENT) ov
                        else {
                            val maxLimit = ulPercent(ov.nutrient, profile?.targets, profile?.upperLimits) ?: Int.MAX_VALUE
                            NutrientOverride(
                                nutrient = ov.nutrient,
                                minPercent = ov.nutrient.defaultMinPercent,
                                maxPercent = minOf(ov.nutrient.defaultMaxPercent, maxLimit),
                            )
                        }
                    }
                    persistNutrientOverrides(updated)
                    state.copy(nutrientOverrides = updated)
                }
            }
        }
    }

    private fun updateDays(days: Int) {
        // Days are limited to 1..14, so 0 becomes 1 and 30 becomes 14. State changes at once, and
        // the stored value then comes back through the searchDays collector with the same number.
        val clamped = days.coerceIn(1, 14)
        _uiState.update { it.copy(days = clamped) }
        viewModelScope.launch { appPreferences.setSearchDays(clamped) }
    }

    private fun updateMaxResults(maxResults: Int) {
        // Result count is limited to 1..200 and follows the same update-then-store order as days.
        val clamped = maxResults.coerceIn(1, 200)
        _uiState.update { it.copy(maxResults = clamped) }
        viewModelScope.launch { appPreferences.setSearchMaxResults(clamped) }
    }

    private fun persistSelectedFoods(foods: List<Food>) {
        // Converting to a set drops the list order. Later resolution orders foods by the set's
        // iteration order.
        val ids = foods.map { it.id }.toSet()
        persistedSelectedFoodIds = ids
        viewModelScope.launch { appPreferences.setSearchSelectedFoodIds(ids) }
    }

    private fun persistNutrientOverrides(overrides: List<NutrientOverride>) {
        // Integer percentages are stored as they are. If a nutrient appears twice, the later entry
        // wins.
        val overrideMap = overrides.associate { it.nutrient to (it.minPercent to it.maxPercent) }
        persistedOverrides = overrideMap
        viewModelScope.launch { appPreferences.setSearchNutrientOverrides(overrideMap) }
    }

    internal fun resolveSelectedFoods(
        foods: List<Food>,
        currentSelectedFoods: List<Food>,
        persistedIds: Set<Long>,
    ): List<Food> {
        // Stored ids take precedence. Otherwise the current selection's ids are used, and if both
        // are empty the result is empty.
        val ids = if (persistedIds.isNotEmpty()) {
            persistedIds
        } else {
            if (currentSelectedFoods.isEmpty()) {
                return emptyList()
            } else {
                currentSelectedFoods.map { it.id }.toSet()
            }
        }

        val foodsById = foods.associateBy { it.id }
        // Ids with no matching food are dropped. For stored ids {3, 7} when only food 3 exists,
        // the result is [food 3].
        return ids.mapNotNull { foodsById[it] }
    }

    internal fun applyPersistedOverrides(
        overrides: List<NutrientOverride>,
        persisted: Map<Nutrient, Pair<Int, Int>>,
    ): List<NutrientOverride> {
        // With nothing stored, the list is returned unchanged.
        if (persisted.isEmpty()) return overrides
        return overrides.map { ov ->
            val saved = persisted[ov.nutrient]
            // A stored pair replaces both bounds and is not clamped against the profile's upper
            // limit again.
            if (saved != null) ov.copy(minPercent = saved.first, maxPercent = saved.second) else ov
        }
    }

    private fun startSearch() {
        val state = _uiState.value
        // Without an active profile or any selected food, the method returns without any event or
        // state change.
        val profile = state.activeProfile ?: return
        if (state.selectedFoods.isEmpty()) return

        // Cancels any earlier search, so that only one result list is ever filled at a time.
        searchJob?.cancel()
        // Clears all output from the previous run before the new one starts.
        _uiState.update { it.copy(isSearching = true, results = emptyList(), infeasibleNutrients = emptyList(), showFailure = false, savedResultIndices = emptySet()) }

        // Integer percentages become fractions, so 120 becomes 1.2. The global bounds 0.80 and
        // 1.10 are passed alongside.
        val config = PlanSearchConfig(
            foods = state.selectedFoods,
            targets = profile.targets,
            upperLimits = profile.upperLimits,
            days = state.days,
            globalMinPercent = 0.80,
            globalMaxPercent = 1.10,
            nutrientOverrides = state.nutrientOverrides.associate { it.nutrient to (it.minPercent / 100.0 to it.maxPercent / 100.0) },
            maxResults = state.maxResults
        )

        searchJob = viewModelScope.launch {
            // runPlanSearch receives the flag and the list to fill. The list is read only after
            // withContext returns.
            val cancelled = AtomicBoolean(false)
            val results = mutableListOf<PlanSearchResult>()
            // Dispatchers.Default keeps the search off the main thread.
            withContext(Dispatchers.Default) {
                // This scope is cancelled with the job, so Stop ends the solver's loop.
                runPlanSearch(searchScope = this, config = config, cancelled = cancelled, results = results)
            }
            // A cancelled job only clears the spinner, so no navigation or failure analysis
            // follows a Stop.
            if (!isActive) {
                _uiState.update { it.copy(isSearching = false) }
                return@launch
            }
            _uiState.update {
                it.copy(
                    isSearching = false,
                    results = results
                )
            }
            // Results lead to navigation with their count. An empty run instead analyses the
            // config for infeasible nutrients and shows the failure view.
            if (results.isNotEmpty()) {
                _events.emit(PlanSearchEvent.NavigateToResults(results.size))
            } else {
                // The lambda passes a cancellation check into the analysis, and the analysis also
                // runs on Dispatchers.Default.
                val issues = withContext(Dispatchers.Default) { analyzeConfigIssues(config) { !isActive } }
                _uiState.update { it.copy(infeasibleNutrients = issues, showFailure = true) }
                _events.emit(PlanSearchEvent.NavigateToFailure(issues))
            }
        }
    }

    private fun stopSearch() {
        // Clears the spinner at once instead of waiting for the job to finish. Results cleared at
        // search start stay empty.
        searchJob?.cancel()
        _uiState.update { it.copy(isSearching = false) }
    }

    private fun closeOutput() {
        searchJob?.cancel()
        // Resets every output field to the values used at search start.
        _uiState.update { it.copy(isSearching = false, results = emptyList(), infeasibleNutrients = emptyList(), showFailure = false, savedResultIndices = emptySet()) }
    }

    // Upper limit as a percentage of the target; null when either value is missing or not positive.
    internal fun ulPercent(
        nutrient: Nutrient,
        targets: Map<Nutrient, Double>?,
        upperLimits: Map<Nutrient, Double>?,
    ): Int? {
        // For example, a target of 8 with a UL of 45 gives 45 / 8 = 5.625, which toInt truncates
        // to 562.
        val target = targets?.get(nutrient) ?: return null
        if (target <= 0.0) return null
        val ul = upperLimits?.get(nutrient) ?: return null
        if (ul <= 0.0) return null
        return ((ul / target) * 100.0).toInt()
    }
}
