package com.calrivik.games.sudoku.data

import kotlinx.serialization.Serializable

/**
 * A board of side × side cells split into boxes of boxRows × boxCols. The name is shown as it is.
 */
enum class BoardSize(val side: Int, val boxRows: Int, val boxCols: Int) {
    FOUR(4, 2, 2),
    SIX(6, 2, 3),
    NINE(9, 3, 3);

    /** Box number of a cell, counted left to right and top to bottom. */
    fun boxOf(index: Int): Int {
        val row = index / side
        val col = index % side
        return (row / boxRows) * (side / boxCols) + col / boxCols
    }
}

/** The share of cells that stay given, at the least. */
enum class Difficulty(val clueFraction: Double) {
    EASY(0.5),
    MEDIUM(0.4),
    HARD(0.3),
}

@Serializable
data class GameConfig(
    val size: BoardSize = BoardSize.NINE,
    val difficulty: Difficulty = Difficulty.EASY,
)

/** givens holds 0 for a blank cell; solution is the one way to fill them. */
data class Puzzle(
    val size: BoardSize,
    val difficulty: Difficulty,
    val givens: List<Int>,
    val solution: List<Int>,
)
