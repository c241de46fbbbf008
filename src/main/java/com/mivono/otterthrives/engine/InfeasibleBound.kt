/*
 * Three kinds of infeasible bound: lower, upper, or interacting bounds.
 */
package com.mivono.otterthrives.engine

enum class InfeasibleBound {
    LOWER_BOUND,
    UPPER_BOUND,
    INTERACTING,
}
