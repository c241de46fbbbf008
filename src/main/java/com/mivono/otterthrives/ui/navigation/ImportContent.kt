/*
 * Writes an incoming food or plan into the repositories reached through the entry point, then
 * signals completion through both the shared import state and a snackbar. Food content becomes one
 * repository insert; plan content becomes one food insert per item, then a plan insert, then an
 * update that carries the items.
 */
package com.mivono.otterthrives.ui.navigation

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.mivono.otterthrives.R
import com.mivono.otterthrives.engine.ImportableContent

/**
 * Stores imported food or plan content, clears the pending import and
 * reports the outcome in a snackbar.
 */
internal suspend fun importContent(
    content: ImportableContent,
    entryPoint: NavGraphEntryPoint,
    snackbarHostState: SnackbarHostState,
    context: Context,
    importContentState: MutableState<ImportableContent?>,
) {
    try {
        when (content) {
            is ImportableContent.FoodContent -> {
                val food = content.food
                entryPoint.foodRepository().create(
                    name = food.name, category = food.category,
                    nutrients = food.nutrients, fdcId = food.fdcId,
                    fdcPublicationDate = food.fdcPublicationDate,
                )
            }
            is ImportableContent.PlanContent -> {
                val plan = content.plan
                // Each item's food is saved first so the plan refers to the new food ids.
                val items = plan.items.map { item ->
                    val nutrients = item.food.nutrients
                    val id = entryPoint.foodRepository().create(
                        name = item.food.name, category = item.food.category,
                        nutrients = nutrients, fdcId = item.food.fdcId,
                        fdcPublicationDate = item.food.fdcPublicationDate,
                    )
                    // The data-class copies keep the item's other fields and replace only the
                    // food's id with the one the insert returned.
                    item.copy(food = item.food.copy(id = id))
                }
                val planId = entryPoint.planRepository().create(plan.name)
                // The plan is created from its name alone, so its items are attached only by this
                // update under the returned id.
                entryPoint.planRepository().update(plan.copy(id = planId, items = items))
            }
        }
        importContentState.value = null
        snackbarHostState.showSnackbar(context.getString(R.string.import_success))
    } catch (e: Exception) {
        // On an exception from an insert, the state is not cleared, so the pending import remains
        // set.
        snackbarHostState.showSnackbar(context.getString(R.string.import_failed))
    }
}
