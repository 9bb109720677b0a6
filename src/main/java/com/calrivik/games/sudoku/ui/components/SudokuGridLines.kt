/*
 * Draws the Sudoku grid lines into a DrawScope, with one vertical and one horizontal line per
 * boundary; lines on box edges are thicker and use the first colour.
 */
package com.calrivik.games.sudoku.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import com.calrivik.games.sudoku.data.BoardSize

internal class SudokuGridLines(
    private val size: BoardSize,
    private val thickColor: Color,
    private val thinColor: Color,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val side = size.side
        val cell = scope.size.width / side
        val thin = with(scope) { 1.dp.toPx() }
        // Thick lines are 2.5 times a 1dp line, e.g. 2px and 5px at density 2.
        val thick = thin * 2.5f

        for (i in 0..side) {
            val pos = i * cell
            // Every boxCols-th boundary is thick, and i == side keeps the outer edge thick when
            // side is not a multiple of boxCols; boxRows does the same for horizontal lines.
            val vThick = i % size.boxCols == 0 || i == side
            scope.drawLine(
                color = if (vThick) thickColor else thinColor,
                start = Offset(pos, 0f),
                end = Offset(pos, scope.size.height),
                strokeWidth = if (vThick) thick else thin,
            )
            val hThick = i % size.boxRows == 0 || i == side
            scope.drawLine(
                color = if (hThick) thickColor else thinColor,
                start = Offset(0f, pos),
                end = Offset(scope.size.width, pos),
                strokeWidth = if (hThick) thick else thin,
            )
        }
    }
}
