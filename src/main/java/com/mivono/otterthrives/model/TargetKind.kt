/*
 * Enumerates exactly two target kinds, minimum and maximum.
 */
package com.mivono.otterthrives.model

enum class TargetKind { MINIMUM, MAXIMUM }
