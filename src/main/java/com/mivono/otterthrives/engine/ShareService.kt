/*
 * Turns a Food or Plan into UTF-8 JSON bytes inside a wrapper tagged "food" or "plan", and turns
 * such bytes back into importable content. decodeContent reads the tag to pick which payload to
 * convert. It returns null instead of throwing when the bytes fail to parse or the tag is unknown.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.Plan
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

/** Exports/imports a single Food or Plan as a .otter file. */
object ShareService {
    const val FILE_EXTENSION = "otter"

    /**
     * Unknown keys are skipped, so files with extra fields still load, and null properties are
     * left out when writing.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
    }

    fun exportFood(food: Food): ByteArray {
        val wrapper = ExportWrapper(type = "food", food = ExportableFood.from(food))
        return json.encodeToString(wrapper).toByteArray()
    }

    fun exportPlan(plan: Plan): ByteArray {
        val wrapper = ExportWrapper(type = "plan", plan = ExportablePlan.from(plan))
        return json.encodeToString(wrapper).toByteArray()
    }

    fun decodeContent(data: ByteArray): ImportableContent? {
        val wrapper = try {
            json.decodeFromString<ExportWrapper>(data.decodeToString())
        } catch (e: Exception) {
            return null
        }
        // A known tag whose payload is missing, or whose conversion yields null, also gives null.
        return when (wrapper.type) {
            "food" -> wrapper.food?.toFood()?.let { ImportableContent.FoodContent(it) }
            "plan" -> wrapper.plan?.toPlan()?.let { ImportableContent.PlanContent(it) }
            else -> null
        }
    }
}

// --- JsonArray helper ---

internal fun JsonArray.toNutrientMap(): Map<Nutrient, Double> {
    val result = mutableMapOf<Nutrient, Double>()
    // Elements alternate: nutrient key, then its value
    var i = 0
    // Reads pairs two at a time. A trailing odd element is ignored, pairs with an unrecognised
    // nutrient key or a non-numeric value are dropped, and a repeated nutrient keeps its last
    // value.
    while (i + 1 < size) {
        val key = this[i].jsonPrimitive.content
        val value = this[i + 1].jsonPrimitive.doubleOrNull
        val n = Nutrient.fromKey(key)
        if (n != null && value != null) { result[n] = value }
        i += 2
    }
    return result
}
