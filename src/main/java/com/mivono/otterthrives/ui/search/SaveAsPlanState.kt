/*
 * Holds the outcome of saving as a plan: a success flag or an error.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.AppError

data class SaveAsPlanState(
    val saved: Boolean = false,
    val error: AppError? = null,
)
