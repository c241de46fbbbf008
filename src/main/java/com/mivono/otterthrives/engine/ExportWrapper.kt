/*
 * Serializable envelope pairing a type tag with an optional food or plan.
 */
package com.mivono.otterthrives.engine

import kotlinx.serialization.Serializable

@Serializable
internal data class ExportWrapper(
    val type: String,
    val food: ExportableFood? = null,
    val plan: ExportablePlan? = null
)
