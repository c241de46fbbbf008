/*
 * Saves a plan search result as a new stored plan and reports the outcome through a state flow.
 * Each run creates a plan from a formatted name, reads it back, then writes the days and ordered
 * items onto it. Success sets saved and an exception sets error. The saved flag and the running
 * job together stop repeat saves.
 */
package com.mivono.otterthrives.ui.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.otterthrives.R
import com.mivono.otterthrives.data.repository.PlanRepository
import com.mivono.otterthrives.engine.PlanSearchResult
import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.PlanItem
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PlanSearchResultDetailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val planRepository: PlanRepository
) : ViewModel() {

    private val _saveState = MutableStateFlow(SaveAsPlanState())
    val saveState: StateFlow<SaveAsPlanState> = _saveState.asStateFlow()

    /**
     * Kept so the guard in saveAsPlan can see whether a save is still in progress.
     */
    private var saveJob: Job? = null

    fun saveAsPlan(result: PlanSearchResult, days: Int) {
        // After a successful save, or while one runs, further calls return at once.
        if (_saveState.value.saved || saveJob?.isActive == true) return
        saveJob = viewModelScope.launch {
            try {
                val name = context.getString(R.string.day_plan, days)
                val id = planRepository.create(name)
                // If the new plan cannot be read back, the coroutine ends with neither saved nor
                // error set, so a later call may try again.
                val plan = planRepository.findById(id) ?: return@launch
                // Items keep the order of the search result
                val items = result.foodQuantities.mapIndexed { idx, (food, grams) ->
                    PlanItem(food = food, grams = grams, sortOrder = idx)
                }
                // The copy keeps the stored plan's other fields and replaces only days and items.
                planRepository.update(plan.copy(days = days, items = items))
                _saveState.update { it.copy(saved = true) }
            } catch (e: Exception) {
                // Saved stays false here, so calling saveAsPlan again starts a new attempt.
                _saveState.update { it.copy(error = AppError.from(e)) }
            }
        }
    }
}
