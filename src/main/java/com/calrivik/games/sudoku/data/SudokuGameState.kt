package com.calrivik.games.sudoku.data

/** One entry or note change: the cell and what it held before. */
data class SudokuMove(val index: Int, val value: Int, val notes: Set<Int>)

/**
 * A game in progress: cells holds the givens and the player's entries (0 for blank), notes the
 * pencil marks of each cell, moves what undo takes back.
 */
data class SudokuGameState(
    val puzzle: Puzzle,
    val cells: List<Int> = puzzle.givens,
    val notes: List<Set<Int>> = List(puzzle.givens.size) { emptySet() },
    val selectedIndex: Int = -1,
    val moves: List<SudokuMove> = emptyList(),
    val elapsedSeconds: Long = 0,
    val hintsUsed: Int = 0,
    val notesMode: Boolean = false,
    val completed: Boolean = false,
) {
    val size: BoardSize get() = puzzle.size
    val moveCount: Int get() = moves.size

    fun valueAt(index: Int): Int = cells[index]

    fun isGiven(index: Int): Boolean = puzzle.givens[index] != 0

    /** An entry that breaks a rule: the same digit again in its row, column or box. */
    fun isConflict(index: Int): Boolean {
        val value = cells[index]
        if (value == 0) return false
        val side = size.side
        return cells.indices.any { other ->
            other != index && cells[other] == value &&
                (other / side == index / side || other % side == index % side || size.boxOf(other) == size.boxOf(index))
        }
    }
}
