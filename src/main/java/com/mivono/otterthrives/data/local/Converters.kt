/*
 * Room converter pair that stores a String-to-Double map as JSON text in a column and decodes it
 * again when rows are read.
 */
package com.mivono.otterthrives.data.local

import android.util.Log
import androidx.room.TypeConverter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class Converters {
    @TypeConverter
    fun fromNutrientMap(value: Map<String, Double>): String =
        Json.encodeToString(value)

    @TypeConverter
    fun toNutrientMap(value: String): Map<String, Double> =
        try {
            Json.decodeFromString<Map<String, Double>>(value)
        } catch (error: Exception) {
            // Text that does not parse as such a map is logged and read as an empty map, so the
            // row still loads.
            Log.w("Converters", "Failed to decode nutrient map", error)
            emptyMap()
        }
}
