package com.calrivik.games.sudoku.platform;

/**
 * Every action defaults to doing nothing, so implementers override only the actions they support.
 */
public interface SudokuActions {
    SudokuActions$Companion Companion = SudokuActions$Companion.$$INSTANCE;

    default void selectCell(int index) {}
    default void enterDigit(int digit) {}
    default void clearCell() {}
    default void hint() {}
    default void undo() {}
    default void restart() {}
    default void giveUp() {}
    default void toggleNotesMode() {}
}
