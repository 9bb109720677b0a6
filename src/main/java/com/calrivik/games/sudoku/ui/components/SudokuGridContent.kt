/*
 * Lays out the Sudoku board as a square grid of clickable cells, then paints the grid lines over
 * them. For each cell it works out selected, related and same-value flags from the selected index
 * and highlight value, and hands them to SudokuCellContent. Lines are drawn by SudokuGridLines
 * with the scheme's onSurface and outlineVariant colours.
 */
package com.calrivik.games.sudoku.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind

import com.calrivik.games.sudoku.data.BoardSize
import com.calrivik.games.sudoku.data.SudokuGameState

/**
 * Content of the Sudoku grid: a side × side layout of cells sized from the
 * available width, followed by a full-size box that paints the grid lines
 * with `Modifier.drawBehind { … }`.
 */
internal class SudokuGridContent(
    private val side: Int,
    private val size: BoardSize,
    private val scheme: ColorScheme,
    private val state: SudokuGameState,
    private val selectedIndex: Int,
    private val highlightValue: Int,
    private val onCellClick: (Int) -> Unit,
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // Cells are square and sized from the width alone, e.g. 360dp wide with side 9 gives 40dp
        // cells.
        val cellSize = scope.maxWidth / side
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            repeat(side) { row ->
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    repeat(side) { col ->
                        val index = row * side + col
                        val selected = index == selectedIndex
                        // A cell is related if it shares a row, column or box with the selection,
                        // excluding the selection itself; a negative selectedIndex means nothing
                        // is selected. With size.side 9 and selection 10, index 19 is related
                        // because both are in column 1.
                        val related =
                            selectedIndex >= 0 && index != selectedIndex &&
                            (index / size.side == selectedIndex / size.side ||
                                index % size.side == selectedIndex % size.side ||
                                size.boxOf(index) == size.boxOf(selectedIndex))
                        // A highlightValue of 0 turns off same-value marking, and the selected
                        // cell is never marked.
                        val sameValue =
                            highlightValue != 0 && index != selectedIndex &&
                            state.valueAt(index) == highlightValue
                        // Keeps one click lambda per cell across recompositions until the callback
                        // or the index changes.
                        val onClick = remember(onCellClick, index) { { onCellClick(index) } }
                        SudokuCellContent(
                            state = state,
                            index = index,
                            isSelected = selected,
                            isRelated = related,
                            isSameValue = sameValue,
                            modifier = Modifier
                                .size(cellSize)
                                .clickable(onClick = onClick),
                        )()
                    }
                }
            }
        }
        // This empty full-size box comes after the Column, so as a later child of the enclosing
        // box its lines paint over the cells.
        Box(
            modifier = Modifier.fillMaxSize().drawBehind(
                SudokuGridLines(size, scheme.onSurface, scheme.outlineVariant)
            ),
        )
    }
}
