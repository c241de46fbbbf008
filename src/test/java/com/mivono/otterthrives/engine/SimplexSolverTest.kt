/*
 * Checks that SimplexSolver.solve reports OPTIMAL only for a bounded minimisation it has finished.
 * solve takes the variable count, the objective coefficients and the constraint list. An optional
 * maxIterations cap makes it stop with ITERATION_LIMIT when the pivots run out first.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.engine.SimplexSolver.Constraint
import com.mivono.otterthrives.engine.SimplexSolver.ConstraintType.GREATER_THAN_OR_EQUAL
import com.mivono.otterthrives.engine.SimplexSolver.ConstraintType.LESS_THAN_OR_EQUAL
import com.mivono.otterthrives.engine.SimplexSolver.Status
import org.junit.Assert.assertEquals
import org.junit.Test

class SimplexSolverTest {
    @Test
    fun unboundedAndUnfinishedProblemsAreNotReportedOptimal() {
        // min -x with x >= 1 only: x grows without end.
        val atLeastOne = listOf(Constraint(doubleArrayOf(1.0), GREATER_THAN_OR_EQUAL, 1.0))
        assertEquals(Status.UNBOUNDED, SimplexSolver.solve(1, doubleArrayOf(-1.0), atLeastOne).status)
        // With no constraints at all, the problem is unbounded too.
        assertEquals(Status.UNBOUNDED, SimplexSolver.solve(1, doubleArrayOf(-1.0), emptyList()).status)

        // min -x - y with x <= 1, y <= 1 takes two pivots: one is not enough, two are.
        val box = listOf(
            Constraint(doubleArrayOf(1.0, 0.0), LESS_THAN_OR_EQUAL, 1.0),
            Constraint(doubleArrayOf(0.0, 1.0), LESS_THAN_OR_EQUAL, 1.0),
        )
        assertEquals(Status.ITERATION_LIMIT, SimplexSolver.solve(2, doubleArrayOf(-1.0, -1.0), box, maxIterations = 1).status)
        val solved = SimplexSolver.solve(2, doubleArrayOf(-1.0, -1.0), box, maxIterations = 2)
        assertEquals(Status.OPTIMAL, solved.status)
        // At x = y = 1 the objective is −1 − 1 = −2.
        assertEquals(-2.0, solved.objectiveValue, 1e-9)
    }
}
