/*
 * Converts foods to and from a serializable snapshot for export and import. from flattens the
 * nutrient map into a JSON array and keeps the FDC id and date only for USDA foods with a positive
 * id. toFood reverses this, treating a positive id as the USDA marker.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray

/**
 * Snapshot of a food for export/import.
 */
@Serializable
data class ExportableFood(
    val name: String,
    val category: String,
    val nutrients: JsonArray = JsonArray(emptyList()),
    val fdcId: Int? = null,
    val publicationDate: String? = null  // FDC publication date string
) {
    fun toFood(): Food {
        // A null or non-positive fdcId means not USDA, so the id becomes 0 and the date is
        // dropped; fdcId = -5 gives isUSDA false and fdcId 0.
        val verified = (fdcId ?: 0) > 0
        return Food(
            name = name,
            category = FoodCategory.fromKey(category),
            nutrients = nutrients.toNutrientMap(),
            isUSDA = verified,
            fdcId = if (verified) (fdcId ?: 0) else 0,
            fdcPublicationDate = if (verified) publicationDate else null
        )
    }

    companion object {
        fun from(food: Food): ExportableFood = ExportableFood(
            name = food.name,
            category = food.category.key,
            // Flat list of alternating nutrient key and value
            nutrients = buildJsonArray {
                food.nutrients.forEach { (n, v) ->
                    add(JsonPrimitive(n.key))
                    // Each entry adds two elements, so the array is twice the map's size.
                    add(JsonPrimitive(v))
                }
            },
            fdcId = if (food.isUSDA && food.fdcId > 0) food.fdcId else null,
            publicationDate = if (food.isUSDA && food.fdcId > 0) {
                // The same check as toFood, so a round trip keeps the id and date only for
                // verified foods.
                food.fdcPublicationDate
            } else null
        )
    }
}
