/*
 * Wraps one SudokuCell call in a composable function object, holding the cell's state, index,
 * highlight flags and modifier as fields so the call can be made later by invoking the object with
 * no arguments.
 */
package com.calrivik.games.sudoku.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.calrivik.games.sudoku.data.SudokuGameState

/**
 * Invokes `SudokuCell(state, index, isSelected, isRelated, isSameValue, modifier)`
 * with a fixed set of cell props.
 */
internal class SudokuCellContent(
    private val state: SudokuGameState,
    private val index: Int,
    private val isSelected: Boolean,
    private val isRelated: Boolean,
    private val isSameValue: Boolean,
    private val modifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Passes every stored field through unchanged.
        SudokuCell(
            state = state,
            index = index,
            isSelected = isSelected,
            isRelated = isRelated,
            isSameValue = isSameValue,
            modifier = modifier,
        )
    }
}
