/*
 * Draws one board cell from the game state. The background is chosen from the three selection
 * flags, and the content is the cell's digit, its notes, or nothing.
 */
package com.calrivik.games.sudoku.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.calrivik.games.sudoku.data.SudokuGameState

/**
 * One cell: its digit (bold when given, in the error colour when it breaks a rule) or its notes,
 * over a background that marks the selection, its row, column and box, and the same digit.
 */
@Composable
internal fun SudokuCell(
    state: SudokuGameState,
    index: Int,
    isSelected: Boolean,
    isRelated: Boolean,
    isSameValue: Boolean,
    modifier: Modifier,
) {
    val scheme = MaterialTheme.colorScheme
    // The first matching case wins: selected, then same value, then related; for example, a
    // related cell holding the selected digit gets tertiaryContainer.
    val background = when {
        isSelected -> scheme.primaryContainer
        isSameValue -> scheme.tertiaryContainer
        isRelated -> scheme.surfaceVariant
        else -> scheme.surface
    }
    val value = state.valueAt(index)
    // The test tag carries the index; for example, the centre cell of a 9×9 board is "cell40".
    Box(modifier.background(background).testTag("cell$index"), contentAlignment = Alignment.Center) {
        when {
            // An entered digit hides the notes, so notes show only on blank cells; a blank cell
            // without notes stays empty.
            value != 0 -> Text(
                text = value.toString(),
                fontSize = 20.sp,
                fontWeight = if (state.isGiven(index)) FontWeight.Bold else FontWeight.Normal,
                color = when {
                    // Conflict is checked before given, so a given digit that clashes with a
                    // player's entry is also drawn in the error colour. isConflict scans the whole
                    // board for each cell, 81 cells on a 9×9 board.
                    state.isConflict(index) -> scheme.error
                    state.isGiven(index) -> scheme.onSurface
                    else -> scheme.primary
                },
            )
            // Notes are sorted ascending and joined by spaces; for example, {7, 2, 5} shows as "2
            // 5 7".
            state.notes[index].isNotEmpty() -> Text(
                text = state.notes[index].sorted().joinToString(" "),
                fontSize = 9.sp,
                color = scheme.onSurfaceVariant,
            )
        }
    }
}
