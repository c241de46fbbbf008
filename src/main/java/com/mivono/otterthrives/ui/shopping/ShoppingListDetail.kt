/*
 * Renders one shopping list from the view model's uiState: a summary of item count, checked count
 * and total weight, then the items grouped under food category headings. Error events from the
 * view model are collected once and shown as snackbars. Tapping a row sends a toggle action back
 * to the view model, and the changed item comes back through uiState, which triggers
 * recomposition.
 */
package com.mivono.otterthrives.ui.shopping

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.ui.component.AppTopBar
import com.mivono.otterthrives.ui.component.ShoppingItemRow
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.otterthrives.ui.navigation.LocalNavigator
import com.mivono.pebble.MaterialBarsScaffold

/** Shopping list detail — items grouped by category, with check toggle. */
@Composable
fun ShoppingListDetail(viewModel: ShoppingListDetailViewModel = hiltViewModel()) {
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  val navController = LocalNavigator.current
  val context = LocalContext.current
  val snackbarHostState = remember { SnackbarHostState() }

  // Keyed on Unit, so the collector starts once when the screen enters composition and is not
  // restarted on recomposition; it is cancelled when the screen leaves composition.
  LaunchedEffect(Unit) {
    viewModel.events.collect { event ->
      when (event) {
        is ShoppingListDetailEvent.ShowError -> {
          snackbarHostState.showSnackbar(context.getString(event.error.messageId))
        }
      }
    }
  }

  // While list is null, the top bar shows an empty title and the content area stays blank.
  val list = uiState.list
  MaterialBarsScaffold(
    topBar = { modifier ->
      AppTopBar(
        title = list?.name ?: "",
        onBack = { navController.popBackStack() },
        modifier = modifier,
      )
    },
    snackbarHost = { SnackbarHost(snackbarHostState) },
    containerColor = MaterialTheme.colorScheme.background,
    contentMaxWidth = readingContentMaxWidth(),
  ) { padding ->
    if (list != null) {
      // Groups follow the declaration order of FoodCategory.entries, and categories with no items
      // are dropped; items with two categories yield exactly two headings. Within each group,
      // items sort by food name.
      val groupedItems =
        FoodCategory.entries
          .mapNotNull { category ->
            val items = list.items.filter { it.food.category == category }
            if (items.isNotEmpty()) category to items.sortedBy { it.food.name } else null
          }
      LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
        // Summary header
        item {
          Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            val checked = list.items.count { it.isChecked }
            Text(
              text = "${list.items.size} foods · $checked/${list.items.size}",
              style = MaterialTheme.typography.bodyMedium,
            )
            val totalGrams = list.items.sumOf { it.grams }
            Text(
              text = formatDetailGrams(totalGrams),
              style = MaterialTheme.typography.bodySmall,
            )
          }
        }
        groupedItems.forEach { (category, items) ->
          item {
            Text(
              text = context.getString(category.displayNameId),
              style = MaterialTheme.typography.titleSmall,
              modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
          }
          items(
            items.size,
            key = { items[it].id },
            contentType = { null },
          ) { idx ->
            val item = items[idx]
            ShoppingItemRow(
              item = item,
              quantityText = uiState.foodUnit.format(item.grams),
              onToggle = {
                viewModel.onAction(
                  ShoppingListDetailAction.OnToggleItemChecked(item.id, !item.isChecked)
                )
              },
            )
          }
        }
      }
    }
  }
}

/**
 * Chooses kilograms at 1000 g or more, with one decimal, so 1500 becomes "1.5 kg". The check runs
 * before rounding, so 999.6 becomes "1000 g". The format uses the default locale, so the decimal
 * separator can vary.
 */
private fun formatDetailGrams(grams: Double): String =
  if (grams >= 1000) {
    "%.1f kg".format(grams / 1000)
  } else {
    "%.0f g".format(grams)
  }
