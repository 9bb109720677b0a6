package com.calrivik.games.sudoku.platform;

/**
 * Overrides nothing, so every action call is silently ignored.
 */
public final class SudokuActions$Companion$Noop$1 implements SudokuActions {
}
