package androidx.compose.runtime;

import com.calrivik.games.sudoku.NavigationKt;
import com.calrivik.games.sudoku.platform.SudokuViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of Navigation: calls it again with the same view model, forcing it to run.
 */
public final class Updater$$ExternalSyntheticLambda0 implements Function2 {
    public final SudokuViewModel f$0;
    public final int f$1;
    public final byte classId;

    public Updater$$ExternalSyntheticLambda0(SudokuViewModel viewModel, int flags, byte classId) {
        this.f$0 = viewModel;
        this.f$1 = flags;
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        NavigationKt.Navigation(this.f$0, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.f$1 | 1));
        return Unit.INSTANCE;
    }
}
