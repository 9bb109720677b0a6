package com.calrivik.games.sudoku.platform;

/**
 * The companion of SudokuActions, as the interface reads it.
 */
public final class SudokuActions$Companion {
    public static final SudokuActions$Companion $$INSTANCE = new SudokuActions$Companion();

    public final SudokuActions Noop = new SudokuActions$Companion$Noop$1();

    private SudokuActions$Companion() {}
}
