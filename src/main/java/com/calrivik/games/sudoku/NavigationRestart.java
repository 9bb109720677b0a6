package com.calrivik.games.sudoku;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calrivik.games.sudoku.platform.SudokuViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of Navigation: calls it again with the same view model, forcing it to run.
 */
public final class NavigationRestart implements Function2 {
    public final SudokuViewModel viewModel;
    public final int flags;

    public NavigationRestart(SudokuViewModel viewModel, int flags) {
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        NavigationKt.Navigation(this.viewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
