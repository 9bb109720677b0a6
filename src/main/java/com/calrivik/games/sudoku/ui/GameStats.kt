/*
 * Two composables render stats from a SudokuGameState, and both format elapsedSeconds with
 * formatDuration. StatsBar shows it as a single padded title inside a Row, while CompletionStats
 * shows label-prefixed lines inside a Column.
 */
package com.calrivik.games.sudoku.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calrivik.games.sudoku.R
import com.calrivik.games.sudoku.data.SudokuGameState
import com.calrivik.library.ui.game.formatDuration

/**
 * Elapsed time shown in the top bar's actions once a game is loaded.
 */
@Composable
internal fun RowScope.StatsBar(gameState: SudokuGameState?) {
    // With no game the bar emits nothing, so the row gets no end padding either.
    if (gameState != null) {
        Text(
            text = formatDuration(gameState.elapsedSeconds),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(end = 16.dp),
        )
    }
}

/**
 * Time taken and, when any were used, the number of hints.
 */
@Composable
internal fun ColumnScope.CompletionStats(gameState: SudokuGameState) {
    val timeLabel = stringResource(R.string.game_time)
    val elapsedSeconds = gameState.elapsedSeconds
    val hintsUsed = gameState.hintsUsed
    Text(text = timeLabel + ": " + formatDuration(elapsedSeconds))
    // The hints line is skipped entirely at zero hints; with 2 hints it reads the localized label
    // followed by ": 2".
    if (hintsUsed > 0) {
        Text(
            text = stringResource(R.string.hints_used) + ": " + hintsUsed,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
