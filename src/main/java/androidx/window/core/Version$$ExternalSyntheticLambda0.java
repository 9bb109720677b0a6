package androidx.window.core;

import com.calrivik.games.sudoku.platform.SudokuViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismisses the achievement banner: the view model's pending achievement goes back to null.
 */
public final class Version$$ExternalSyntheticLambda0 implements Function0 {
    public final SudokuViewModel f$0;
    public final byte classId;

    public Version$$ExternalSyntheticLambda0(SudokuViewModel viewModel, byte classId) {
        this.f$0 = viewModel;
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        this.f$0.achievementsManager.get_newAchievement().setValue(null);
        return Unit.INSTANCE;
    }
}
