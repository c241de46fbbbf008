/*
 * Renders the detail screen for one food, reading uiState from FoodDetailViewModel and collecting
 * its one-off events. Taps in the top bar go to the model through onAction, and the model answers
 * with events that this screen turns into navigation or a snackbar. Nothing but the bar appears
 * until uiState.food is non-null. Then the screen shows a general section, followed by one section
 * for each nutrient category that has at least one positive value, with each row compared against
 * the active profile's target.
 */
package com.mivono.otterthrives.ui.food

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.R
import com.mivono.otterthrives.engine.ShareService
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.NutrientCategory
import com.mivono.otterthrives.model.localizedName
import com.mivono.otterthrives.ui.component.AppSectionColumn
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.component.FavoriteButton
import com.mivono.otterthrives.ui.component.NutrientRow
import com.mivono.otterthrives.ui.component.ShareButton
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.Route
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.Section

@Composable
fun FoodDetail(model: FoodDetailViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host survives recomposition, because both the event collector and the
    // SnackbarHost slot use this one instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves, not restarted on each recomposition. Events are handled one at a time, and
    // showSnackbar suspends until the snackbar is dismissed, so any later event waits until then.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            when (event) {
                is FoodDetailEvent.NavigateToEditor -> navigator.navigate(Route.FoodEditor(event.id))
                is FoodDetailEvent.NavigateBack -> navigator.popBackStack()
                is FoodDetailEvent.ShowError -> snackbarHostState.showSnackbar(
                    context.getString(event.error.messageId),
                )
            }
        }
    }

    // While food is null the title falls back to an empty string, no action buttons are shown and
    // the content area stays blank.
    val food = uiState.food

    MaterialBarsScaffold(
        topBar = { appBarModifier ->
            AppTopBar(
                title = food?.localizedName(context) ?: "",
                modifier = appBarModifier,
                onBack = { navigator.popBackStack() },
                actions = {
                    if (food != null) {
                        FavoriteButton(
                            isFavorite = food.isFavorite,
                            onClick = { model.onAction(FoodDetailAction.OnToggleFavorite) },
                        )
                        ShareButton(
                            contentTitle = food.name,
                            onExport = { ShareService.exportFood(food) },
                        )
                        // Edit and delete are offered only for foods whose isUSDA flag is false.
                        // USDA foods get just the favorite and share actions.
                        if (!food.isUSDA) {
                            IconButton(onClick = { model.onAction(FoodDetailAction.OnEditClick) }) {
                                Icon(
                                    imageVector = Icons.Default.Edit,
                                    contentDescription = stringResource(R.string.edit_food),
                                )
                            }
                            IconButton(onClick = { model.onAction(FoodDetailAction.OnDeleteClick) }) {
                                Icon(
                                    imageVector = Icons.Default.Delete,
                                    contentDescription = stringResource(R.string.delete),
                                )
                            }
                        }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentMaxWidth = readingContentMaxWidth(),
    ) { innerPadding ->
        if (food != null) {
            // innerPadding is applied before verticalScroll so the scrolling area clears the bars.
            // The second vertical padding sits inside the scrollable content, so it scrolls along
            // with the rows.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                Section {
                    item {
                        LabeledContent(
                            stringResource(R.string.food_category_label),
                            stringResource(food.category.displayNameId),
                        )
                    }
                    // The FDC id is shown only when it is greater than zero, so a value of 0 is
                    // skipped. The publication date row appears only when that field is non-null.
                    if (food.isUSDA) {
                        item { UsdaSourceBadge() }
                        if (food.fdcId > 0) {
                            item { LabeledContent(stringResource(R.string.fdc_id), food.fdcId.toString()) }
                        }
                        food.fdcPublicationDate?.let { date ->
                            item { LabeledContent(stringResource(R.string.published), date) }
                        }
                    }
                }

                // Sections follow the declaration order of NutrientCategory.entries, and rows
                // inside a section follow the order of Nutrient.entries.
                NutrientCategory.entries.forEach { category ->
                    val nutrients = Nutrient.entries.filter { it.category == category }
                    // A nutrient missing from the map counts as 0.0, so absent, zero and negative
                    // values are all hidden. For example, if a category's nutrients map to 12.5
                    // and 0.0, only the first gets a row. A category with no positive values gets
                    // no section at all.
                    val activeNutrients = nutrients.filter { (food.nutrients[it] ?: 0.0) > 0 }
                    if (activeNutrients.isNotEmpty()) {
                        Section(
                            title = stringResource(category.displayNameId),
                        ) {
                            activeNutrients.forEach { nutrient ->
                                item {
                                    AppSectionColumn {
                                        // target is null when there is no active profile or the
                                        // profile has no target for this nutrient, and NutrientRow
                                        // then receives null.
                                        NutrientRow(
                                            nutrient,
                                            value = food.nutrients[nutrient] ?: 0.0,
                                            target = uiState.activeProfile?.targets?.get(nutrient),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
