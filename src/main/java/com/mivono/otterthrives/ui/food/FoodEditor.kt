/*
 * Renders the screen for creating or editing a food, with FoodEditorViewModel supplying the state
 * and handling all logic. The screen reads uiState for everything it shows and sends each user
 * edit back as a FoodEditorAction through onAction. A separate one-shot events flow tells the
 * screen to navigate back or show an error snackbar. The layout has a top bar with a save button,
 * then a section for name, category and favorite, then one section per NutrientCategory listing
 * that category's nutrients. Nutrient fields pass raw text, so the values in
 * uiState.nutrientValues are strings, not numbers.
 */
package com.mivono.otterthrives.ui.food

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.NutrientCategory
import com.mivono.otterthrives.ui.component.AppListRow
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.Picker
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section
import com.mivono.pebble.Toggle

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass nothing, though a
 * caller may supply one explicitly.
 */
@Composable
fun FoodEditor(
    viewModel: FoodEditorViewModel = hiltViewModel()
) {
    val controller = LocalNavigator.current
    // The context is captured here because stringResource can only be called during composition,
    // while error messages are resolved later inside the event coroutine.
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps one SnackbarHostState across recompositions, so the event collector and the
    // SnackbarHost below share the same instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keying on Unit starts the collector once when the screen enters composition and cancels it
    // when the screen leaves, so recomposition never restarts it. Collection is sequential, and
    // showSnackbar suspends until the snackbar is dismissed. As a result, an event that arrives
    // while an error is showing is handled only after that snackbar ends.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is FoodEditorEvent.NavigateBack -> controller.popBackStack()
                is FoodEditorEvent.ShowError -> snackbarHostState.showSnackbar(
                    context.getString(event.error.messageId)
                )
            }
        }
    }

    // contentMaxWidth limits how wide the content grows on large screens.
    MaterialBarsScaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentMaxWidth = readingContentMaxWidth(),
        containerColor = MaterialTheme.colorScheme.background,
        topBar = { barModifier ->
            AppTopBar(
                title = stringResource(
                    if (uiState.isEditing) R.string.edit_food else R.string.new_food
                ),
                modifier = barModifier,
                onBack = { controller.popBackStack() },
                actions = {
                    IconButton(
                        onClick = { viewModel.onAction(FoodEditorAction.OnSave) },
                        enabled = uiState.isValid
                    ) {
                        Icon(Icons.Default.Check, contentDescription = stringResource(R.string.save))
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // This unnamed first section holds the food's own properties, and the nutrient
            // sections follow it.
            Section {
                item {
                    PlainTextField(
                        value = uiState.name,
                        onValueChange = { viewModel.onAction(FoodEditorAction.OnNameChange(it)) },
                        placeholder = stringResource(R.string.name)
                    )
                }
                item {
                    // The label map is rebuilt inside this item because stringResource must be
                    // called in composition. Both the shown value and each option label look up
                    // the same map, so they always match.
                    val categoryNames = FoodCategory.entries.associateWith {
                        stringResource(it.displayNameId)
                    }
                    // Picking an option only sends OnCategoryChange. The shown value changes only
                    // after the view model updates uiState.category.
                    Picker(
                        title = stringResource(R.string.food_category_label),
                        value = categoryNames[uiState.category] ?: "",
                        options = FoodCategory.entries,
                        optionLabel = { categoryNames[it] ?: "" },
                        onSelect = { viewModel.onAction(FoodEditorAction.OnCategoryChange(it)) }
                    )
                }
                item {
                    Toggle(
                        title = stringResource(R.string.favorite),
                        checked = uiState.isFavorite,
                        onToggle = { viewModel.onAction(FoodEditorAction.OnToggleFavorite) }
                    )
                }
            }
            // Sections appear in NutrientCategory declaration order, and nutrients keep Nutrient
            // declaration order within each section. A category with no matching nutrients still
            // produces a titled but empty section.
            NutrientCategory.entries.forEach { category ->
                val categoryNutrients = Nutrient.entries.filter { it.category == category }
                Section(title = stringResource(category.displayNameId)) {
                    categoryNutrients.forEach { nutrient ->
                        item {
                            AppListRow {
                                // weight(1f) lets the nutrient name take all the width left after
                                // the fixed 100dp field and the unit text.
                                Text(
                                    stringResource(nutrient.displayNameId),
                                    modifier = Modifier.weight(1f),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                                // A nutrient with no entry in nutrientValues shows an empty field
                                // with the "0" placeholder, so a blank input and a typed zero look
                                // different. The Decimal keyboard only suggests digits; any text
                                // typed is still forwarded unchanged.
                                OutlinedTextField(
                                    value = uiState.nutrientValues[nutrient] ?: "",
                                    onValueChange = {
                                        viewModel.onAction(
                                            FoodEditorAction.OnNutrientChange(nutrient, it)
                                        )
                                    },
                                    modifier = Modifier.width(100.dp),
                                    placeholder = { Text("0") },
                                    singleLine = true,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Decimal
                                    )
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    nutrient.unit,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
