/*
 * Snapshot of the current game, undo availability and generation flag.
 */
package com.calrivik.games.sudoku.platform

import com.calrivik.games.sudoku.data.SudokuGameState

data class SudokuUiState(
    val game: SudokuGameState? = null,
    val canUndo: Boolean = false,
    val generating: Boolean = false
)
