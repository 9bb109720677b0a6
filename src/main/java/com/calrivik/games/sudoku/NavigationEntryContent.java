/*
 * Renders one navigation destination as a composable, choosing by the byte set at construction
 * between the home screen, the game screen for a Route.Game entry and the game center screen. All
 * three branches receive the shared back stack and view model. Each invoke call reads the composer
 * and change flags from its second and third arguments. It runs the chosen screen inside its own
 * replace group when the composer says to execute, and otherwise skips to the group end.
 */
package com.calrivik.games.sudoku;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;

import com.calrivik.games.sudoku.data.GameConfig;
import com.calrivik.games.sudoku.platform.AppBackupAgent;
import com.calrivik.games.sudoku.platform.SudokuAchievementsManager;
import com.calrivik.games.sudoku.platform.SudokuViewModel;
import com.calrivik.games.sudoku.ui.GameScreenKt;
import com.calrivik.library.ui.IconsKt;
import com.calrivik.library.util.EntryProviderScope;
import com.calrivik.library.util.NavBackStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class NavigationEntryContent implements Function3 {
    // 0 = home screen, 1 = game screen, anything else = game center screen
    public final byte classId;
    public final EntryProviderScope scope;
    public final SudokuViewModel model;
    public final NavBackStack stack;

    public NavigationEntryContent(EntryProviderScope scope, SudokuViewModel model, NavBackStack stack) {
        // The three-argument constructor always selects the default branch, because 2 matches
        // neither case 0 nor case 1.
        this.classId = 2;
        this.scope = scope;
        this.model = model;
        this.stack = stack;
    }

    public NavigationEntryContent(EntryProviderScope scope, NavBackStack stack, SudokuViewModel model, byte classId) {
        this.classId = classId;
        this.scope = scope;
        this.stack = stack;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        GapComposer composer = (GapComposer) p2;
        int changed = ((Number) p3).intValue();
        // shouldRun is false only when bit 4 of the flags is set and bit 0 is clear, for example
        // 0x10 or 0x12. shouldExecute then also gets bit 0 to decide between running the body and
        // skipping it.
        boolean shouldRun = (changed & 0x11) != 16;
        switch (classId) {
            case 0:
                if (composer.shouldExecute(shouldRun, changed & 1)) {
                    composer.startReplaceGroup(-207124254);
                    GameScreenKt.HomeScreen(this.stack, this.model, composer, 64);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute(shouldRun, changed & 1)) {
                    // The entry's scope object must be a Route.Game. Any other object throws
                    // ClassCastException here.
                    Route.Game game = (Route.Game) this.scope.obj;
                    composer.startReplaceGroup(94755713);
                    GameConfig config = game.getConfig();
                    GameScreenKt.GameScreen(this.stack, this.model, config, composer, 64);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute(shouldRun, changed & 1)) {
                    composer.startReplaceGroup(-1567453444);
                    // A fresh AppBackupAgent is built every time this branch runs; unlike the back
                    // callback, it is not remembered in composition.
                    AppBackupAgent agent = new AppBackupAgent();
                    SudokuAchievementsManager achievementsManager = this.model.achievementsManager;
                    boolean stackChanged = composer.changedInstance(this.stack);
                    // The back callback is cached in composition and rebuilt only when the stack
                    // instance changes or nothing is cached yet. The screen therefore gets the
                    // same lambda across recompositions.
                    Object onBack = composer.rememberedValue();
                    if (stackChanged || onBack == Composer.Companion.getEmpty()) {
                        // Removes the last element of the stack's backend list, which is the top
                        // entry, so the previously pushed screen becomes current.
                        onBack = (Function0<Unit>) () -> { this.stack.getBackend().remove(this.stack.getBackend().size() - 1); return Unit.INSTANCE; };
                        composer.updateRememberedValue(onBack);
                    }
                    IconsKt.GameCenterScreen(agent, achievementsManager, (Function0) onBack, composer, 72);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
