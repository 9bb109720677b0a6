package com.calrivik.games.sudoku.domain

import com.calrivik.games.sudoku.data.BoardSize
import com.calrivik.games.sudoku.data.GameConfig
import com.calrivik.games.sudoku.data.Puzzle

import kotlin.random.Random

/**
 * Backtracking solver. load puts a grid in (0 for blank), search fills grid with one solution
 * (digits tried in random order, so each search may find another), count counts solutions up to 2.
 */
class SudokuSolver(private val size: BoardSize, private val random: Random = Random.Default) {
    private val side = size.side
    val grid = IntArray(side * side)

    /** False when a given digit is out of range or repeats in its row, column or box. */
    fun load(cells: List<Int>): Boolean {
        grid.fill(0)
        for ((index, value) in cells.withIndex()) {
            if (value == 0) continue
            if (value !in 1..side || !fits(index, value)) return false
            grid[index] = value
        }
        return true
    }

    fun search(): Boolean = solve(stopAt = 1, shuffle = true, keep = true) == 1

    fun count(): Int = solve(stopAt = 2, shuffle = false, keep = false)

    private fun fits(index: Int, value: Int): Boolean {
        val row = index / side
        val col = index % side
        val box = size.boxOf(index)
        for (other in grid.indices) {
            if (grid[other] != value || other == index) continue
            if (other / side == row || other % side == col || size.boxOf(other) == box) return false
        }
        return true
    }

    /** Counts solutions below stopAt; with keep the first one found stays in grid. */
    private fun solve(stopAt: Int, shuffle: Boolean, keep: Boolean): Int {
        val index = grid.indexOf(0)
        if (index < 0) return 1
        val digits = (1..side).toMutableList()
        if (shuffle) digits.shuffle(random)
        var found = 0
        for (digit in digits) {
            if (!fits(index, digit)) continue
            grid[index] = digit
            found += solve(stopAt - found, shuffle, keep)
            if (found >= stopAt) {
                if (!keep) grid[index] = 0
                return found
            }
        }
        grid[index] = 0
        return found
    }
}

suspend fun buildPuzzle(config: GameConfig): Puzzle {
    val size = config.size
    val difficulty = config.difficulty
    val rng = Random.Default

    // Full solution: fill an empty grid by search.
    val solver = SudokuSolver(size)
    val cells = size.side * size.side
    val solution = run {
        val empty = List(cells) { 0 }
        if (solver.load(empty) && solver.search()) solver.grid.toList() else null
    } ?: error("every empty ${size.side}x${size.side} grid has a completion")

    // Blank cells in random order until the clue floor is reached.
    val candidate = solution.toMutableList()
    // For example, a 9×9 grid has 81 cells. A clueFraction of 0.3 gives 24, above side + 1 =
    // 10, so at least 24 clues stay.
    val floor = maxOf((cells * difficulty.clueFraction).toInt(), size.side + 1)
    var remaining = cells
    // Each cell is tried once. The loop can finish above the floor when further removals would
    // break uniqueness.
    for (cell in (0 until cells).shuffled(rng)) {
        if (remaining <= floor) break
        val was = candidate[cell]
        candidate[cell] = 0
        // Keep the cell blank only while the puzzle still has exactly one solution.
        if (solver.load(candidate) && solver.count() == 1) {
            remaining--
            continue
        }
        candidate[cell] = was
    }

    return Puzzle(
        size = size,
        difficulty = difficulty,
        givens = candidate.toList(),
        solution = solution,
    )
}
