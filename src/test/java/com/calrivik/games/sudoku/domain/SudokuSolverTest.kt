/*
 * Tests SudokuSolver on 4x4 boards, stored as flat row-major lists of 16 with 0 for blank. load
 * must reject a repeat in any unit, count must stop at two solutions, and search must restore the
 * solved grid.
 */
package com.calrivik.games.sudoku.domain

import com.calrivik.games.sudoku.data.BoardSize

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SudokuSolverTest {
    private val solved = listOf(1, 2, 3, 4, 3, 4, 1, 2, 2, 1, 4, 3, 4, 3, 2, 1)

    @Test
    fun loadRejectsARepeatInRowColumnOrBox() {
        val solver = SudokuSolver(BoardSize.FOUR)
        // Indices 0 and 3 share row 0, 1 and 13 share column 1, and 0 and 5 share the top-left box
        // while differing in row and column.
        val row = MutableList(16) { 0 }.apply { this[0] = 1; this[3] = 1 }
        val column = MutableList(16) { 0 }.apply { this[1] = 2; this[13] = 2 }
        val box = MutableList(16) { 0 }.apply { this[0] = 4; this[5] = 4 }
        for (grid in listOf(row, column, box)) assertFalse(solver.load(grid))
        assertTrue(solver.load(solved))
    }

    @Test
    fun countStopsAtASecondSolutionAndSearchFillsTheGrid() {
        val solver = SudokuSolver(BoardSize.FOUR)
        // Blanking a rectangle of two digits that can swap leaves two solutions.
        val twoWays = solved.toMutableList().apply { this[0] = 0; this[1] = 0; this[8] = 0; this[9] = 0 }
        assertTrue(solver.load(twoWays))
        // count returns 2 here, so it reports ambiguity rather than the full number of solutions.
        assertEquals(2, solver.count())
        // Blanks 0 and 5 are each forced by the three digits left in their rows, so exactly one
        // solution remains.
        val oneWay = solved.toMutableList().apply { this[0] = 0; this[5] = 0 }
        assertTrue(solver.load(oneWay))
        assertEquals(1, solver.count())
        assertTrue(solver.search())
        assertEquals(solved, solver.grid.toList())
    }
}
