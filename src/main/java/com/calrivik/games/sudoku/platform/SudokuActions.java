/*
 * Declares the Sudoku player's actions as default methods with empty bodies, so an implementer
 * overrides only the actions it handles.
 */
package com.calrivik.games.sudoku.platform;

public interface SudokuActions {
    Companion Companion = new Companion();

    default void selectCell(int index) {}
    default void enterDigit(int digit) {}
    default void clearCell() {}
    default void hint() {}
    default void undo() {}
    default void restart() {}
    default void giveUp() {}
    default void toggleNotesMode() {}

    /**
     * The companion of SudokuActions, as the interface reads it.
     */
    final class Companion {
        /**
         * Implements none of the actions, so every call on it does nothing.
         */
        public final SudokuActions Noop = new SudokuActions() {
        };

        private Companion() {}
    }
}
