/*
 * Builds the app's root composable: a full-size box holding the navigation host for a back stack
 * that starts at the home route. When the achievements manager emits a new achievement, a popup is
 * shown as well. The back stack is remembered once. The entry provider and the dismiss callback
 * are rebuilt from the view model's change state and the stack instance. Whether the body runs or
 * is skipped, the restart group is then closed. If a scope comes back, a NavigationRestart is
 * registered so the function can be invoked again with the same view model and flags.
 */
package com.calrivik.games.sudoku;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.calrivik.games.sudoku.platform.SudokuAchievementsManager;
import com.calrivik.games.sudoku.platform.SudokuViewModel;
import com.calrivik.library.ui.IconsKt;
import com.calrivik.library.util.Achievement;
import com.calrivik.library.util.BackupHelper;
import com.calrivik.library.util.NavBackStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class NavigationKt {
    public static final void Navigation(final SudokuViewModel viewModel, Composer composer, final int $dirtyFlags) {
        final SudokuAchievementsManager achievementsManager = viewModel.achievementsManager;
        GapComposer composer2 = (GapComposer) composer;
        composer2.startRestartGroup(343574436);
        // The value 4 marks the view model as a changed instance and 2 as the same one, with the
        // caller's flags ORed in. For example, an unchanged model with flags 0 gives 2, so (2 & 3)
        // != 2 is false and the body may be skipped.
        int $changedParameter = (composer2.changedInstance(viewModel) ? 4 : 2) | $dirtyFlags;
        if (composer2.shouldExecute(($changedParameter & 3) != 2, $changedParameter & 1)) {
            Object empty = Composer.Companion.getEmpty();
            // The back stack is remembered once and starts at the home route
            Object rememberedStack = composer2.rememberedValue();
            if (rememberedStack == empty) {
                rememberedStack = new NavBackStack(new Route[]{Route.Home.INSTANCE});
                composer2.updateRememberedValue(rememberedStack);
            }
            final NavBackStack backStack = (NavBackStack) rememberedStack;
            // The newest achievement is collected as state starting at null, so each emission
            // recomposes this function and the popup branch below reacts to it.
            final State notification = SnapshotStateKt.collectAsState(achievementsManager.getNewAchievement(), null, composer2, 0, 1);
            BackupHelper.GameHubComposeHook(achievementsManager, composer2, 70);
            final Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1f);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifier);
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            // These steps emit the box's layout node. A new node is created only while inserting;
            // otherwise the existing one is reused. Then the measure policy, composition locals,
            // key hash and modifier are applied to it.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(factory);
            } else {
                composer2.useNode();
            }
            composer2.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer2.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            composer2.apply(compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            composer2.apply(Unit.INSTANCE, (ComposeUiNode node, Unit unit) -> ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion().invoke(node));
            composer2.apply(materialized, ComposeUiNode.Companion.getSetModifier());
            boolean stackChanged = composer2.changedInstance(backStack);
            // Bits of the view model's change state; 4 means it is known to have changed
            int modelDirty = $changedParameter & 0xe;
            // The provider is rebuilt when either the stack instance or the view model changed.
            // When modelDirty is 4, the changedInstance call is not evaluated.
            boolean providerChanged = stackChanged | (modelDirty == 4 || composer2.changedInstance(viewModel));
            Object entryProvider = composer2.rememberedValue();
            if (providerChanged || entryProvider == empty) {
                entryProvider = new NavigationEntryProvider(backStack, viewModel);
                composer2.updateRememberedValue(entryProvider);
            }
            // The host and the entry provider hold the same backStack object, so pushes and pops
            // made by screens are seen by both.
            com.calrivik.library.util.NavigationKt.MainNavigation_cf5BqRc(backStack, null, 0L, (Function1) entryProvider, composer2, 0);
            Achievement achievement = (Achievement) notification.getValue();
            // The two branches use distinct group keys, so switching between no achievement and a
            // shown one replaces the group content instead of reusing its slots.
            if (achievement == null) {
                composer2.startReplaceGroup(-1738069647);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-1738069646);
                boolean modelChanged = modelDirty == 4 || composer2.changedInstance(viewModel);
                Object onDismiss = composer2.rememberedValue();
                if (modelChanged || onDismiss == empty) {
                    // The dismiss callback captures only the view model, so it is rebuilt only
                    // when the view model changes or nothing is cached yet.
                    onDismiss = new DismissAchievementNotification(viewModel);
                    composer2.updateRememberedValue(onDismiss);
                }
                IconsKt.AchievementNotification(achievement, (Function0) onDismiss, composer2, 0);
                composer2.endReplaceGroup();
            }
            // Closes the node opened by startReusableNode. Every start call here needs its
            // matching end, or the composer's group structure is left unbalanced.
            composer2.endNode();
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        // A null scope means this function cannot be recomposed on its own, so no restart callback
        // is registered.
        if (scope == null) {
            return;
        }else {
            // The restart keeps the caller's original flags rather than $changedParameter, so a
            // restarted call redoes the view model instance check.
            scope.updateScope(new NavigationRestart(viewModel, $dirtyFlags));
        }
    }
}
