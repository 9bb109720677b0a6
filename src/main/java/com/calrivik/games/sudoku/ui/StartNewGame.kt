package com.calrivik.games.sudoku.ui

import androidx.compose.runtime.MutableState

import com.calrivik.games.sudoku.Route
import com.calrivik.games.sudoku.data.GameConfig
import com.calrivik.games.sudoku.platform.SudokuViewModel
import com.calrivik.library.util.NavBackStack

/**
 * Closes the dialog, remembers the chosen config, starts the game and navigates to it.
 */
internal fun startNewGame(
    viewModel: SudokuViewModel,
    backStack: NavBackStack<Route>,
    showDialog: MutableState<Boolean>,
    lastConfig: MutableState<GameConfig?>,
): (GameConfig) -> Unit = { config ->
    showDialog.value = false
    lastConfig.value = config
    viewModel.newGame(config)
    val game = Route.Game(config)
    backStack.backend.add(game)
}
