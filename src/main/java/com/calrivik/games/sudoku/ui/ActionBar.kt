/*
 * Renders a full-width row of six action buttons for the current Sudoku game, or nothing when no
 * game is loaded. Each button is an ActionButton whose enabled flag and badge text come from
 * state.game. Each click goes to a SudokuActions method, except the last, which calls the caller's
 * onOpenLeaderboard. A completed game disables every button except restart and the leaderboard.
 */
package com.calrivik.games.sudoku.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calrivik.games.sudoku.R
import com.calrivik.games.sudoku.platform.SudokuActions
import com.calrivik.games.sudoku.platform.SudokuUiState

@Composable
internal fun ActionBar(
    state: SudokuUiState,
    actions: SudokuActions,
    onOpenLeaderboard: () -> Unit,
) {
    // Returning here leaves the bar empty and lets every read below use state.game without a null
    // check.
    if (state.game == null) return
    // This Modifier reaches ActionButton, which applies it to its Column only; the icon button
    // sizes itself.
    val iconButtonModifier = Modifier

    // navigationBarsPadding keeps the buttons clear of the system navigation bar, and SpaceEvenly
    // spreads them across the full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge replaces the label with the move count: 3 moves shows "3", while 0 gives null,
        // so ActionButton falls back to the undo description. Undo needs at least one move and an
        // unfinished game.
        ActionButton(
            painter = painterResource(R.drawable.undo_24px),
            contentDescription = stringResource(R.string.undo),
            badge = state.game.moveCount.takeIf { it > 0 }?.toString(),
            enabled = !state.game.completed && state.game.moveCount > 0,
            iconButtonModifier = iconButtonModifier,
            onClick = actions::undo,
        )
        // Shows "ON" while notes mode is active; when it is off, takeIf yields null and the label
        // reverts to the description.
        ActionButton(
            painter = painterResource(R.drawable.edit_24px),
            contentDescription = stringResource(R.string.notes_mode),
            badge = state.game.notesMode.takeIf { it }?.let { "ON" },
            enabled = !state.game.completed,
            iconButtonModifier = iconButtonModifier,
            onClick = actions::toggleNotesMode,
        )
        ActionButton(
            painter = painterResource(R.drawable.backspace_24px),
            contentDescription = stringResource(R.string.action_clear_cell),
            badge = null,
            enabled = !state.game.completed,
            iconButtonModifier = iconButtonModifier,
            onClick = actions::clearCell,
        )
        ActionButton(
            painter = painterResource(R.drawable.lightbulb_24px),
            contentDescription = stringResource(R.string.action_hint),
            badge = null,
            enabled = !state.game.completed,
            iconButtonModifier = iconButtonModifier,
            onClick = actions::hint,
        )
        // Always enabled, so a finished game can still be restarted.
        ActionButton(
            painter = painterResource(R.drawable.auto_renew_24px),
            contentDescription = stringResource(R.string.action_restart),
            badge = null,
            enabled = true,
            iconButtonModifier = iconButtonModifier,
            onClick = actions::restart,
        )
        // Relies on the ActionButton defaults: no badge and always enabled.
        ActionButton(
            painter = painterResource(R.drawable.leaderboard_24px),
            contentDescription = stringResource(R.string.game_center),
            iconButtonModifier = iconButtonModifier,
            onClick = onOpenLeaderboard,
        )
    }
}
