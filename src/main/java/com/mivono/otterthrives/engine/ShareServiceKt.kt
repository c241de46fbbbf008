package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Nutrient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

// --- JsonArray helper ---

internal fun JsonArray.toNutrientMap(): Map<Nutrient, Double> {
    val result = mutableMapOf<Nutrient, Double>()
    // Elements alternate: nutrient key, then its value
    var i = 0
    // A trailing key with no value is ignored. Example: [a, 1, b] yields only a.
    while (i + 1 < size) {
        val key = this[i].jsonPrimitive.content
        val value = this[i + 1].jsonPrimitive.doubleOrNull
        val n = Nutrient.fromKey(key)
        // Unknown keys or non-numeric values drop that pair only. A repeated key keeps the last
        // value.
        if (n != null && value != null) { result[n] = value }
        i += 2
    }
    return result
}
