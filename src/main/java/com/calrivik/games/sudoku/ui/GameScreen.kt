/*
 * Two screens read the same view model state. HomeScreen starts a new game through the config
 * dialog, resumes an unfinished game and opens the Game Center. GameScreen draws the board, digit
 * pad, action bar and, once the game is solved, a result panel. Navigation works by adding Route
 * entries to the back stack's backend list or removing the last one. Both screens collect uiState,
 * so every state change recomposes them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalMaterial3Api::class)

package com.calrivik.games.sudoku.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calrivik.games.sudoku.R
import com.calrivik.games.sudoku.Route
import com.calrivik.games.sudoku.data.GameConfig
import com.calrivik.games.sudoku.platform.SudokuViewModel
import com.calrivik.games.sudoku.ui.components.SudokuGridContent
import com.calrivik.games.sudoku.ui.dialogs.GameConfigDialog
import com.calrivik.library.ui.AppBarAlignment
import com.calrivik.library.ui.AppBarSize
import com.calrivik.library.ui.AppScaffold
import com.calrivik.library.ui.`AppScaffoldKt$$ExternalSyntheticLambda2`
import com.calrivik.library.ui.SharedComposableLambda
import com.calrivik.library.util.NavBackStack

/** A new game through the config dialog, the game in progress, the Game Center. */
@Composable
fun HomeScreen(stack: NavBackStack<Route>, model: SudokuViewModel) {
    val state by model.uiState.collectAsState()
    val showDialog = remember { mutableStateOf(false) }
    // lastConfig is handed to startNewGame and, when set, seeds the dialog ahead of the current
    // game's config.
    val lastConfig = remember { mutableStateOf<GameConfig?>(null) }
    val game = state.game
    // The running game's size and difficulty as a config, or null when there is no game.
    val current = game?.let { GameConfig(it.size, it.puzzle.difficulty) }
    AppScaffold(title = stringResource(R.string.app_name), alignment = AppBarAlignment.CENTER, size = AppBarSize.LARGE) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Disabled while a puzzle is being generated.
            Button(onClick = { showDialog.value = true }, enabled = !state.generating) { SharedComposableLambda(14)(this) }
            // game is non-null here because current is derived from it; a solved game is not
            // offered for resuming.
            if (current != null && !game.completed) {
                // The Game route carries the game's own config, so GameScreen's title matches the
                // game being resumed.
                OutlinedButton(onClick = { stack.backend.add(Route.Game(current)) }) { SharedComposableLambda(13)(this) }
            }
            OutlinedButton(onClick = { stack.backend.add(Route.GameCenter) }) { Text(stringResource(R.string.game_center)) }
            if (state.generating) CircularProgressIndicator()
        }
    }
    if (showDialog.value) {
        // The dialog starts from the last chosen config, then the current game's config, then the
        // defaults NINE and EASY.
        GameConfigDialog(
            config = lastConfig.value ?: current ?: GameConfig(),
            onConfirm = startNewGame(model, stack, showDialog, lastConfig),
            onDismiss = { showDialog.value = false },
        )
    }
}

/** The board of config's game, its digits and actions, and the result panel once it is solved. */
@Composable
fun GameScreen(stack: NavBackStack<Route>, model: SudokuViewModel, config: GameConfig) {
    val state by model.uiState.collectAsState()
    val game = state.game
    // Pops the top route; on an empty list removeLastOrNull returns null and nothing changes.
    val back = { stack.backend.removeLastOrNull(); Unit }
    // For example, HARD becomes "Hard", giving the title "NINE · Hard".
    val difficulty = config.difficulty.name.lowercase().replaceFirstChar { it.uppercase() }
    // The bottom bar is shown only while an unsolved game exists.
    AppScaffold(
        title = "${config.size.name} · $difficulty",
        onBack = back,
        actions = { Row { StatsBar(game) } },
        bottomBar = {
            if (game != null && !game.completed) ActionBar(state, model, onOpenLeaderboard = { stack.backend.add(Route.GameCenter) })
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No game yet means a puzzle is still being built, so a spinner shows; a solved game
            // shows the result panel; otherwise the board shows.
            when {
                game == null -> CircularProgressIndicator()
                game.completed -> {
                    val stats: @Composable ColumnScope.() -> Unit = { CompletionStats(game) }
                    // The panel gets its title, the completion stats as content, a new-game action
                    // reusing this screen's config, the back action, and its two button labels. It
                    // is then invoked directly with the current composer.
                    val panel = `AppScaffoldKt$$ExternalSyntheticLambda2`(
                        stringResource(R.string.puzzle_solved),
                        stats as ComposableLambdaImpl, // what a composable lambda is at run time
                        { model.newGame(config) },
                        back,
                        stringResource(R.string.new_game),
                        stringResource(R.string.back),
                    )
                    panel.invoke(currentComposer, 0)
                }
                else -> {
                    // The digit pad has one button per digit from 1 to side; for example, a SIX
                    // board gets six buttons.
                    val side = game.size.side
                    val selected = game.selectedIndex
                    // aspectRatio(1f) keeps the board square at the full available width.
                    BoxWithConstraints(Modifier.fillMaxWidth().aspectRatio(1f)) {
                        // The grid also receives the selected cell's value, or 0 when nothing is
                        // selected.
                        SudokuGridContent(
                            side, game.size, MaterialTheme.colorScheme, game, selected,
                            if (selected >= 0) game.valueAt(selected) else 0, model::selectCell,
                        )(this)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        for (digit in 1..side) {
                            OutlinedButton(
                                onClick = { model.enterDigit(digit) },
                                modifier = Modifier.size(36.dp),
                                contentPadding = PaddingValues(0.dp),
                            ) { Text(digit.toString()) }
                        }
                    }
                    // The view model is reset before the route is popped, so Home shows no game to
                    // continue.
                    TextButton(onClick = { model.giveUp(); back() }) { SharedComposableLambda(12)(this) }
                }
            }
        }
    }
}
