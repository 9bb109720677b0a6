package com.calrivik.games.sudoku;

import com.calrivik.games.sudoku.platform.SudokuViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismisses the achievement banner: the view model's pending achievement goes back to null.
 */
public final class DismissAchievementNotification implements Function0 {
    public final SudokuViewModel viewModel;

    public DismissAchievementNotification(SudokuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.achievementsManager.get_newAchievement().setValue(null);
        return Unit.INSTANCE;
    }
}
