/*
 * Stores the arguments of one TopAppBar_iHT_50w call and repeats that call when invoked with a
 * Composer. These are two composable lambdas, a modifier, a Function2, a float, colors and a
 * scroll behavior.
 */
package com.calrivik.library.ui;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MaterialComponentsKt$$ExternalSyntheticLambda11 implements Function2 {
    public final ComposableLambdaImpl f$0;
    public final Modifier f$1;
    public final Function2 f$2;
    public final ComposableLambdaImpl f$3;
    /**
     * Passed back between the second composable lambda and the colors, the same position the
     * constructor's float came from.
     */
    public final float f$4;
    public final TopAppBarColors f$5;
    public final TopAppBarScrollBehavior f$6;

    public MaterialComponentsKt$$ExternalSyntheticLambda11(ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function2 function2, ComposableLambdaImpl composableLambdaImpl2, float f, TopAppBarColors topAppBarColors, TopAppBarScrollBehavior topAppBarScrollBehavior, int i) {
        this.f$0 = composableLambdaImpl;
        this.f$1 = modifier;
        this.f$2 = function2;
        this.f$3 = composableLambdaImpl2;
        this.f$4 = f;
        this.f$5 = topAppBarColors;
        this.f$6 = topAppBarScrollBehavior;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every call passes updateChangedFlags(1) as the flag word, so the result does not depend
        // on any stored flag value.
        IconsKt.TopAppBar_iHT_50w(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
