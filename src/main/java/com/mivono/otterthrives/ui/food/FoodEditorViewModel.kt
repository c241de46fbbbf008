/*
 * Drives the food editor screen: it reads a food id from the navigation route, loads that food
 * into the form state when the id is positive, and applies user actions to that state. Saving
 * turns the nutrient text into numbers, then updates the loaded food or creates a new one. The
 * screen observes uiState for the form and collects events for navigation and errors, which are
 * sent only after the repository call finishes or throws.
 */
package com.mivono.otterthrives.ui.food

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.mivono.otterthrives.data.repository.FoodRepository
import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.ui.navigation.Route

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class FoodEditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val foodRepository: FoodRepository,
) : ViewModel() {

    /**
     * An id of zero or less means a new food, and init only loads when the id is positive.
     */
    private val route = savedStateHandle.toRoute<Route.FoodEditor>()

    private val _uiState = MutableStateFlow(FoodEditorUiState())
    val uiState: StateFlow<FoodEditorUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<FoodEditorEvent>()
    val events: SharedFlow<FoodEditorEvent> = _events.asSharedFlow()

    /**
     * Set only when the load finds a food, and save uses it to choose update over create.
     */
    private var existingFood: Food? = null

    init {
        if (route.id > 0L) {
            viewModelScope.launch {
                val food = foodRepository.findById(route.id)
                // If no food has that id, the form stays empty and not in edit mode, so a save
                // creates a new food.
                if (food != null) {
                    existingFood = food
                    _uiState.update {
                        it.copy(
                            name = food.name,
                            category = food.category,
                            isFavorite = food.isFavorite,
                            // Zero shows as an empty field; whole numbers drop the decimal part.
                            nutrientValues = food.nutrients.mapValues { (_, value) ->
                                if (value == 0.0) "" else if (value == value.toLong().toDouble()) {
                                    value.toLong().toString()
                                } else {
                                    value.toString()
                                }
                            },
                            isEditing = true,
                        )
                    }
                }
            }
        }
    }

    fun onAction(action: FoodEditorAction) {
        when (action) {
            is FoodEditorAction.OnNameChange -> {
                _uiState.update { it.copy(name = action.name) }
            }
            is FoodEditorAction.OnCategoryChange -> {
                _uiState.update { it.copy(category = action.category) }
            }
            is FoodEditorAction.OnToggleFavorite -> {
                _uiState.update { it.copy(isFavorite = !it.isFavorite) }
            }
            is FoodEditorAction.OnNutrientChange -> {
                _uiState.update {
                    // The text is stored as typed and replaces any earlier text for that nutrient;
                    // parsing waits until save.
                    it.copy(
                        nutrientValues = it.nutrientValues + (action.nutrient to action.value),
                    )
                }
            }
            is FoodEditorAction.OnSave -> save()
        }
    }

    private fun save() {
        // The state is read once here, so edits made while the save runs are not included.
        val state = _uiState.value
        if (!state.isValid) return
        // Text that does not parse, or is zero or negative, is dropped: "abc", "0" and "-3"
        // vanish, while "1.5" is kept.
        val nutrients = state.nutrientValues.mapNotNull { (nutrient, valueText) ->
            valueText.toDoubleOrNull()?.takeIf { it > 0.0 }?.let { nutrient to it }
        }.toMap()

        viewModelScope.launch {
            try {
                val existing = existingFood
                if (existing != null) {
                    // copy keeps the loaded food's other fields unchanged.
                    foodRepository.update(
                        existing.copy(
                            name = state.name.trim(),
                            category = state.category,
                            nutrients = nutrients,
                            isFavorite = state.isFavorite,
                        ),
                    )
                } else {
                    // create takes no favorite flag, so the flag is set afterwards by toggling the
                    // new id.
                    val id = foodRepository.create(
                        name = state.name.trim(),
                        category = state.category,
                        nutrients = nutrients,
                    )
                    if (state.isFavorite) {
                        foodRepository.toggleFavorite(id)
                    }
                }
                // Navigation waits until the write succeeds; the flow has no replay, so an event
                // emitted while nothing collects is lost.
                _events.emit(FoodEditorEvent.NavigateBack)
            } catch (e: Exception) {
                // Any failure from the repository calls becomes an error event, and the screen
                // stays open.
                _events.emit(FoodEditorEvent.ShowError(AppError.from(e)))
            }
        }
    }
}
