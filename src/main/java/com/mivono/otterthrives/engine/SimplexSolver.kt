/*
 * Minimizes a linear cost over nonnegative variables subject to ≤ and ≥ rows, using a dense
 * tableau. solve normalizes the rows and builds the tableau with slack and artificial columns.
 * When any ≥ row exists, it first runs doSimplex to drive the sum of artificials to zero, then
 * swaps in the real costs for a second doSimplex run. doSimplex picks the entering and leaving
 * variables and doPivot does the row operations; all three mutate the same tableau and basis
 * arrays in place. Every non-optimal result carries an empty values array and Double.MAX_VALUE as
 * its objective.
 */
package com.mivono.otterthrives.engine

import kotlin.math.abs

/** Two-phase simplex solver. */
object SimplexSolver {

    /**
     * Coefficients are indexed by variable. A shorter array counts as padded with zeros, and
     * entries beyond numVariables are ignored.
     */
    data class Constraint(
        val coefficients: DoubleArray,
        val type: ConstraintType,
        val rhs: Double,
    )

    enum class ConstraintType { LESS_THAN_OR_EQUAL, GREATER_THAN_OR_EQUAL }

    data class Solution(
        val status: Status,
        val values: DoubleArray,
        val objectiveValue: Double,
    )

    enum class Status { OPTIMAL, INFEASIBLE, UNBOUNDED, ITERATION_LIMIT, CANCELLED }

    /**
     * Shared tolerance for treating a reduced cost, pivot entry or ratio difference as zero.
     */
    private const val EPSILON = 1e-8

    /**
     * Solve: min sum(c_i * x_i) s.t. constraints, x >= 0.
     * Tableau layout:
     * Row 0..m-1: constraint rows
     * Row m: objective row (reduced costs)
     * Column layout: [x_0..x_(n-1), slack_0..slack_(m-1), artificial_0..., rhs]
     */
    fun solve(
        numVariables: Int,
        objective: DoubleArray,
        constraints: List<Constraint>,
        maxIterations: Int = 10000,
        isCancelled: (() -> Boolean)? = null,
    ): Solution {
        val numConstraints = constraints.size
        // With nothing to bound them, the all-zero vector is optimal unless a cost is negative.
        if (numConstraints == 0 || numVariables == 0) {
            // With no rows or no variables, only the sign of the costs decides the answer: any
            // negative cost can be made arbitrarily negative.
            if ((0 until minOf(numVariables, objective.size)).any { objective[it] < 0 }) {
                return Solution(Status.UNBOUNDED, DoubleArray(0), Double.MAX_VALUE)
            }
            return Solution(Status.OPTIMAL, DoubleArray(numVariables), 0.0)
        }

        // Normalize: flip rows with negative RHS
        data class Processed(
            val coefficients: DoubleArray,
            val type: ConstraintType,
            val rhs: Double,
        )

        // Every rhs must be nonnegative, because the starting basis sets each slack or artificial
        // equal to its rhs. For example, x0 - x1 ≤ -3 becomes -x0 + x1 ≥ 3. The copy keeps the
        // caller's arrays unchanged.
        val processed = constraints.map { c ->
            var coeffs = c.coefficients.copyOf()
            var rhs = c.rhs
            var type = c.type
            if (rhs < 0) {
                coeffs = DoubleArray(coeffs.size) { -coeffs[it] }
                rhs = -rhs
                type = if (type == ConstraintType.LESS_THAN_OR_EQUAL)
                    ConstraintType.GREATER_THAN_OR_EQUAL
                else
                    ConstraintType.LESS_THAN_OR_EQUAL
            }
            Processed(coeffs, type, rhs)
        }

        val geqCount = processed.count { it.type == ConstraintType.GREATER_THAN_OR_EQUAL }

        // Each row gets one slack column (a surplus with -1 for ≥ rows), and each ≥ row also gets
        // an artificial. For example, 2 variables and 3 rows with one ≥ row give artificialStart
        // 5, rhsCol 6 and 7 columns in all.
        val artificialStart = numVariables + numConstraints
        val rhsCol = artificialStart + geqCount // = numVars + m + geqCount

        val totalCols = rhsCol + 1
        val tableau = Array(numConstraints + 1) { DoubleArray(totalCols) }
        val basis = IntArray(numConstraints)

        val artificialIndices = mutableListOf<Int>()
        var nextSlack = numVariables
        var nextArtificial = artificialStart

        for (row in 0 until numConstraints) {
            val c = processed[row]
            val copyLen = minOf(numVariables, c.coefficients.size)
            for (col in 0 until copyLen) {
                tableau[row][col] = c.coefficients[col]
            }
            tableau[row][rhsCol] = c.rhs

            when (c.type) {
                ConstraintType.LESS_THAN_OR_EQUAL -> {
                    tableau[row][nextSlack] = 1.0
                    basis[row] = nextSlack
                    nextSlack++
                }
                ConstraintType.GREATER_THAN_OR_EQUAL -> {
                    tableau[row][nextSlack] = -1.0
                    nextSlack++
                    tableau[row][nextArtificial] = 1.0
                    basis[row] = nextArtificial
                    artificialIndices.add(nextArtificial)
                    nextArtificial++
                }
            }
        }

        // Phase 1 is needed only when a ≥ row exists, because only then is the starting basis not
        // an all-slack feasible point.
        if (artificialIndices.isNotEmpty()) {
            // Phase 1: min sum of artificial variables
            val artificialSet = artificialIndices.toSet()

            // Set objective coefficients for artificial columns to 1
            for (col in 0 until rhsCol) {
                tableau[numConstraints][col] = if (col in artificialSet) 1.0 else 0.0
            }
            tableau[numConstraints][rhsCol] = 0.0

            // Eliminate artificial basic variables from objective
            for (row in 0 until numConstraints) {
                // Subtracting each artificial row makes the objective row hold reduced costs for
                // the starting basis. Its rhs cell then equals minus the summed rhs of the ≥ rows.
                if (basis[row] in artificialSet) {
                    for (col in 0 until totalCols) {
                        tableau[numConstraints][col] -= tableau[row][col]
                    }
                }
            }

            val phase1Result = doSimplex(
                tableau = tableau,
                basis = basis,
                m = numConstraints,
                numVars = rhsCol,
                rhsCol = rhsCol,
                maxIter = maxIterations,
                isCancelled = isCancelled,
            )

            if (phase1Result == PhaseResult.CANCELLED) {
                return Solution(Status.CANCELLED, DoubleArray(0), Double.MAX_VALUE)
            }
            if (phase1Result == PhaseResult.ITERATION_LIMIT) {
                return Solution(Status.ITERATION_LIMIT, DoubleArray(0), Double.MAX_VALUE)
            }

            // If the artificial sum cannot reach zero, no point satisfies every constraint. The
            // tolerance scales with the starting sum, as rounding grows with the rhs values.
            if (abs(tableau[numConstraints][rhsCol]) > EPSILON * maxOf(1.0, processed.sumOf { it.rhs })) {
                // For example, rhs values summing to 500 allow a leftover artificial sum of up to
                // 5e-6.
                return Solution(Status.INFEASIBLE, DoubleArray(0), Double.MAX_VALUE)
            }

            // Drive out remaining artificial variables from basis
            for (row in 0 until numConstraints) {
                // An artificial still basic at zero is swapped for any real or slack column with a
                // nonzero entry. If the row has none, the artificial stays basic at zero.
                if (basis[row] !in artificialSet) continue
                for (col in 0 until rhsCol) {
                    if (col in artificialSet) continue
                    if (abs(tableau[row][col]) > EPSILON) {
                        doPivot(tableau, row, col, numConstraints, rhsCol)
                        basis[row] = col
                        break
                    }
                }
            }

            // Reset objective row and set real objective
            for (col in 0 until totalCols) {
                tableau[numConstraints][col] = 0.0
            }
            val objCopyLen = minOf(numVariables, objective.size)
            for (col in 0 until objCopyLen) {
                tableau[numConstraints][col] = objective[col]
            }

            // Mask artificial columns with large positive cost
            for (idx in artificialIndices) {
                // Artificial columns remain inside the pricing range in phase 2. The huge cost
                // keeps them from being picked to re-enter the basis.
                tableau[numConstraints][idx] = 1e12
            }

            // Eliminate basic variables from objective row
            for (row in 0 until numConstraints) {
                // Rewrites the real costs as reduced costs for the basis left by phase 1, so the
                // entering test in doSimplex is valid.
                val v = basis[row]
                val coeff = tableau[numConstraints][v]
                if (abs(coeff) > EPSILON) {
                    for (col in 0 until totalCols) {
                        tableau[numConstraints][col] -= coeff * tableau[row][col]
                    }
                }
            }
        } else {
            // Set objective directly
            val objCopyLen = minOf(numVariables, objective.size)
            for (col in 0 until objCopyLen) {
                // With only ≤ rows, every basic variable is a slack with zero cost, so the raw
                // costs are already the reduced costs.
                tableau[numConstraints][col] = objective[col]
            }
        }

        // Each phase gets the full maxIterations budget on its own.
        val phase2Result = doSimplex(
            tableau = tableau,
            basis = basis,
            m = numConstraints,
            numVars = rhsCol,
            rhsCol = rhsCol,
            maxIter = maxIterations,
            isCancelled = isCancelled,
        )

        if (phase2Result == PhaseResult.CANCELLED) {
            return Solution(Status.CANCELLED, DoubleArray(0), Double.MAX_VALUE)
        }
        if (phase2Result == PhaseResult.UNBOUNDED) {
            return Solution(Status.UNBOUNDED, DoubleArray(0), Double.MAX_VALUE)
        }
        if (phase2Result == PhaseResult.ITERATION_LIMIT) {
            return Solution(Status.ITERATION_LIMIT, DoubleArray(0), Double.MAX_VALUE)
        }

        val values = DoubleArray(numVariables)
        // Nonbasic variables stay zero. Tiny negative rhs values left by rounding are clamped to
        // zero.
        for (row in 0 until numConstraints) {
            val v = basis[row]
            if (v < numVariables) {
                values[v] = maxOf(0.0, tableau[row][rhsCol])
            }
        }

        // The objective row's rhs cell accumulates minus the cost of the current basis, so
        // negating it gives the minimum.
        val objValue = -tableau[numConstraints][rhsCol]
        return Solution(Status.OPTIMAL, values, objValue)
    }

    private enum class PhaseResult { OPTIMAL, UNBOUNDED, ITERATION_LIMIT, CANCELLED }

    private fun doSimplex(
        tableau: Array<DoubleArray>,
        basis: IntArray,
        m: Int,
        numVars: Int,
        rhsCol: Int,
        maxIter: Int,
        isCancelled: (() -> Boolean)?,
    ): PhaseResult {
        for (iter in 0 until maxIter) {
            // The callback is polled at iterations 0, 100, 200 and so on, so a cancel can take up
            // to 100 pivots to be noticed.
            if (iter % 100 == 0 && isCancelled != null && isCancelled()) {
                return PhaseResult.CANCELLED
            }

            // Find most negative reduced cost
            var minVal = -EPSILON
            var pivotCol = -1
            for (col in 0 until numVars) {
                // Dantzig's rule: the column with the most negative reduced cost enters. Ties keep
                // the lowest index.
                if (tableau[m][col] < minVal) {
                    minVal = tableau[m][col]
                    pivotCol = col
                }
            }

            if (pivotCol == -1) return PhaseResult.OPTIMAL

            // Minimum ratio test
            var minRatio = Double.MAX_VALUE
            var pivotRow = -1
            for (row in 0 until m) {
                if (tableau[row][pivotCol] > EPSILON) {
                    val ratio = tableau[row][rhsCol] / tableau[row][pivotCol]
                    // Only rows with a positive entry bound the step. A ratio must beat the best
                    // so far by more than EPSILON, so near-ties keep the earlier row.
                    if (ratio < minRatio - EPSILON) {
                        minRatio = ratio
                        pivotRow = row
                    }
                }
            }

            // No row limits growth of the entering variable, so the cost can decrease without
            // bound.
            if (pivotRow == -1) return PhaseResult.UNBOUNDED

            doPivot(tableau, pivotRow, pivotCol, m, rhsCol)
            basis[pivotRow] = pivotCol
        }

        // Out of iterations: optimal only if no reduced cost is still negative.
        return if ((0 until numVars).any { tableau[m][it] < -EPSILON }) PhaseResult.ITERATION_LIMIT else PhaseResult.OPTIMAL
    }

    private fun doPivot(
        tableau: Array<DoubleArray>,
        pivotRow: Int,
        pivotCol: Int,
        m: Int,
        rhsCol: Int,
    ) {
        val pivotElement = tableau[pivotRow][pivotCol]
        // A near-zero pivot leaves the tableau unchanged. The caller still records the column as
        // basic.
        if (abs(pivotElement) <= EPSILON) return

        // Normalize pivot row
        for (col in 0..rhsCol) {
            tableau[pivotRow][col] /= pivotElement
        }

        // Eliminate pivot column in all other rows
        for (row in 0..m) {
            if (row == pivotRow) continue
            val factor = tableau[row][pivotCol]
            // Rows whose entry in the pivot column is already negligible are skipped.
            if (abs(factor) <= 1e-14) continue
            for (col in 0..rhsCol) {
                tableau[row][col] -= factor * tableau[pivotRow][col]
            }
            // Forced to exactly zero so rounding leaves no residue in the basic column.
            tableau[row][pivotCol] = 0.0
        }
    }
}
