/*
 * Stores the arguments of one SegmentedButton call, starting with the single-choice scope wrapper
 * it runs in, and repeats that call when invoked with a Composer.
 */
package com.calrivik.library.ui;

import androidx.compose.material3.SegmentedButtonColors;
import androidx.compose.material3.SingleChoiceSegmentedButtonScopeWrapper;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MaterialComponentsKt$$ExternalSyntheticLambda10 implements Function2 {
    public final SingleChoiceSegmentedButtonScopeWrapper f$0;
    public final boolean f$1;
    public final Function0 f$2;
    public final Shape f$3;
    public final Modifier f$4;
    public final boolean f$5;
    public final SegmentedButtonColors f$6;
    public final ComposableLambdaImpl f$7;
    public final int f$8;

    /**
     * Keeps two booleans, f$1 before the click callback and f$5 after the modifier, and invoke
     * passes them back in those same positions.
     */
    public MaterialComponentsKt$$ExternalSyntheticLambda10(SingleChoiceSegmentedButtonScopeWrapper singleChoiceSegmentedButtonScopeWrapper, boolean z, Function0 function0, Shape shape, Modifier modifier, boolean z2, SegmentedButtonColors segmentedButtonColors, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.f$0 = singleChoiceSegmentedButtonScopeWrapper;
        this.f$1 = z;
        this.f$2 = function0;
        this.f$3 = shape;
        this.f$4 = modifier;
        this.f$5 = z2;
        this.f$6 = segmentedButtonColors;
        this.f$7 = composableLambdaImpl;
        this.f$8 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of the stored flag word before updateChangedFlags maps it, so a stored 4
        // becomes 5.
        int iUpdateChangedFlags = Updater.updateChangedFlags(this.f$8 | 1);
        // Only one flag word is passed, and the content lambda f$7 comes last before the composer.
        IconsKt.SegmentedButton(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
