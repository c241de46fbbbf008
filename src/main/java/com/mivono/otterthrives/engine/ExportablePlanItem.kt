/*
 * One serialized plan entry; sortOrder falls back to 0 when the input omits it.
 */
package com.mivono.otterthrives.engine

import kotlinx.serialization.Serializable

@Serializable
data class ExportablePlanItem(
    val food: ExportableFood,
    val grams: Double,
    val sortOrder: Int = 0,
)
