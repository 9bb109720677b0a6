/*
 * Backs three composable callbacks chosen by classId. Variant 0 draws AppTopBar only when the
 * composer says the content must run, and variant 1 calls AppTopBar every time with fixed flags.
 * Variant 2 builds a centered, padded column with a headline title, caller content, an optional
 * confirm button and a dismiss text button. The first two constructors store the same six values
 * under their field names, but the third reuses those fields for different data, so in variant 2
 * the names do not describe the contents.
 */
package com.calrivik.library.ui;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.calrivik.library.ui.game.ResultButtonLabel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppScaffoldKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * Holds 0, 1 or 2, fixed by whichever constructor ran; invoke sends every value other than 0
     * and 1 to the column variant.
     */
    public final byte classId;
    public final Function navigationIcon;
    /**
     * The Object and Function field types let variant 2 store Strings and Function0 callbacks
     * where variants 0 and 1 store an alignment, a scroll behavior and Function2 lambdas.
     */
    public final Object scrollBehavior;
    public final Function actions;
    public final ComposableLambdaImpl title;
    public final Object topBarContent;
    public final Object alignment;

    /**
     * Variant 0 stores the title, navigation icon, actions, top-bar content, alignment and scroll
     * behavior, and AppTopBar receives them in that same order.
     */
    public AppScaffoldKt$$ExternalSyntheticLambda2(ComposableLambdaImpl composableLambdaImpl, Function2 function2, Function2 function22, ComposableLambdaImpl composableLambdaImpl2, AppBarAlignment appBarAlignment, TopAppBarScrollBehavior topAppBarScrollBehavior) {
        this.classId = (byte) 0;
        this.title = composableLambdaImpl;
        this.navigationIcon = function2;
        this.actions = function22;
        this.topBarContent = composableLambdaImpl2;
        this.alignment = appBarAlignment;
        this.scrollBehavior = topAppBarScrollBehavior;
    }

    /**
     * Variant 1 stores the same six values as variant 0; only classId differs.
     */
    public AppScaffoldKt$$ExternalSyntheticLambda2(ComposableLambdaImpl composableLambdaImpl, Function2 function2, Function2 function22, ComposableLambdaImpl composableLambdaImpl2, AppBarAlignment appBarAlignment, TopAppBarScrollBehavior topAppBarScrollBehavior, int i) {
        this.classId = (byte) 1;
        this.title = composableLambdaImpl;
        this.navigationIcon = function2;
        this.actions = function22;
        this.topBarContent = composableLambdaImpl2;
        this.alignment = appBarAlignment;
        this.scrollBehavior = topAppBarScrollBehavior;
    }

    /**
     * confirmLabel and dismissLabel land in alignment and scrollBehavior and are handed to the button content
     * lambdas. onConfirm may be null, and then the filled button is left out.
     */
    public AppScaffoldKt$$ExternalSyntheticLambda2(String title, ComposableLambdaImpl content, Function0 onConfirm, Function0 onDismiss, String confirmLabel, String dismissLabel) {
        // The title string goes into topBarContent and the content lambda into title, and invoke
        // reads them back from those fields.
        this.classId = (byte) 2;
        this.topBarContent = title;
        this.title = content;
        this.navigationIcon = onConfirm;
        this.actions = onDismiss;
        this.alignment = confirmLabel;
        this.scrollBehavior = dismissLabel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                GapComposer gapComposer = (GapComposer) obj;
                int changed = ((Integer) obj2).intValue();
                // The first argument is false only when the low two bits of changed equal 2:
                // changed = 2 gives false, while 0, 1 and 3 give true. Bit 0 is passed as the
                // second argument.
                if (gapComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    IconsKt.AppTopBar((Function2) this.title, (Function2) this.navigationIcon, (Function2) this.actions, (Function2) this.topBarContent, (AppBarAlignment) this.alignment, (TopAppBarScrollBehavior) this.scrollBehavior, gapComposer, 0);
                } else {
                    // When execution is not needed, skipToGroupEnd keeps what this group already
                    // composed.
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer = (Composer) obj;
                // Always passes updateChangedFlags(1) rather than flags from a caller, so
                // AppTopBar gets the same flag word on every call of this variant.
                int restartFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                IconsKt.AppTopBar((Function2) this.title, (Function2) this.navigationIcon, (Function2) this.actions, (Function2) this.topBarContent, (AppBarAlignment) this.alignment, (TopAppBarScrollBehavior) this.scrollBehavior, composer, restartFlags);
                return Unit.INSTANCE;
            default:
                String title = (String) this.topBarContent;
                ComposableLambdaImpl content = this.title;
                Function0 onConfirm = (Function0) this.navigationIcon;
                Function0 onDismiss = (Function0) this.actions;
                String confirmLabel = (String) this.alignment;
                String dismissLabel = (String) this.scrollBehavior;
                GapComposer gapComposer2 = (GapComposer) obj;
                int panelChanged = ((Integer) obj2).intValue();
                if (gapComposer2.shouldExecute((panelChanged & 3) != 2, panelChanged & 1)) {
                    // The column is padded by 24, and its children are spaced 12 apart and
                    // centered horizontally.
                    Modifier modifier = IconsKt.padding_3ABfNKs(Modifier.Companion, 24.0f);
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(IconsKt.spacedBy(12.0f), Alignment.Companion.getCenterHorizontally(), gapComposer2, 48);
                    // Long.hashCode folds the 64-bit composite key into the int that the node's
                    // setter takes.
                    int compositeKeyHash = Long.hashCode(gapComposer2.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = gapComposer2.getCurrentCompositionLocalMap();
                    // materializeModifier resolves composed modifier elements against this
                    // composer before the modifier is set on the node.
                    Modifier materialized = ComposedModifierKt.materializeModifier(gapComposer2, modifier);
                    Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                    // Starts the column's layout node, creating it on first composition and
                    // reusing it afterwards. endNode() below closes it.
                    gapComposer2.startReusableNode();
                    if (gapComposer2.getInserting()) {
                        gapComposer2.createNode(factory);
                    } else {
                        gapComposer2.useNode();
                    }
                    // Each apply writes a node property only when the value differs from the
                    // stored one, or when the node is new.
                    gapComposer2.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    gapComposer2.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    gapComposer2.apply(compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    gapComposer2.apply(Unit.INSTANCE, (ComposeUiNode node, Unit unit) -> ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion().invoke(node));
                    gapComposer2.apply(materialized, ComposeUiNode.Companion.getSetModifier());
                    TextStyle headlineStyle = MaterialTheme.INSTANCE.getTypography(gapComposer2, 6).getHeadlineSmall();
                    // This group is closed by the next endReplaceGroup(). Every start must pair with an
                    // end, or the slot table goes out of step.
                    gapComposer2.startReplaceGroup(817966426);
                    long primaryColor = IconsKt.primaryColor(gapComposer2, 0);
                    gapComposer2.endReplaceGroup();
                    // Draws the title with the headline style and primary color, leaving most
                    // other arguments at zero, null or false.
                    IconsKt.Text__4IGK_g(title, null, primaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, headlineStyle, gapComposer2, 0, 0, 61434);
                    // The content lambda receives ColumnScopeInstance, so it is composed as
                    // children of this column, between the title and the buttons.
                    content.invoke(ColumnScopeInstance.INSTANCE, gapComposer2, 6);
                    // The two branches open groups with different keys, so when onConfirm switches
                    // between null and non-null, Compose replaces the branch's group instead of
                    // reusing its slots.
                    if (onConfirm != null) {
                        gapComposer2.startReplaceGroup(-412693288);
                        // The button fills the column's width and gets its label from a remembered
                        // composable lambda built around confirmLabel.
                        IconsKt.Button(onConfirm, SizeKt.fillMaxWidth(Modifier.Companion, 1f), true, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1240672573, true, new ResultButtonLabel(confirmLabel), gapComposer2, 54), gapComposer2, 100663344);
                        gapComposer2.endReplaceGroup();
                    } else {
                        // The empty group with its own key gives the no-button case a group of its
                        // own, just as the button case has.
                        gapComposer2.startReplaceGroup(-412578929);
                        gapComposer2.endReplaceGroup();
                    }
                    // The dismiss text button is drawn on every execution at full width, below the
                    // confirm button when there is one.
                    IconsKt.TextButton(onDismiss, SizeKt.fillMaxWidth(Modifier.Companion, 1f), false, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(2037996269, true, new ResultButtonLabel(dismissLabel), gapComposer2, 54), gapComposer2, 1572912, 60);
                    gapComposer2.endNode();
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
