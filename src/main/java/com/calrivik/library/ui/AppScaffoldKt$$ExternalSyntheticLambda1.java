/*
 * Holds the arguments for a later call to one of two AppScaffold overloads and makes that call
 * when invoked with a Composer. The constructor picks the overload by setting classId: the
 * String-title constructor sets 0 and the composable-title constructor sets 1. Several fields
 * carry different types per variant, so invoke casts them back according to classId.
 */
package com.calrivik.library.ui;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppScaffoldKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * Set once by the constructor to 0 or 1; invoke treats every value other than 0 like 1.
     */
    public final byte classId;
    public final ComposableLambdaImpl f$8;
    public final Modifier f$1;
    public final Function2 f$10;
    public final Function0 f$3;
    public final AppBarAlignment f$6;
    public final ComposableLambdaImpl f$13;
    public final TopAppBarScrollBehavior f$9;
    /**
     * Typed Object because it holds the String title in variant 0 and a composable lambda in
     * variant 1; f$7 likewise holds an AppBarSize or a composable lambda.
     */
    public final Object f$0;
    public final Object f$7;
    public final Function2 f$11;
    public final Function2 f$12;
    public final int f$14;
    public final int f$16;

    /**
     * Variant 0 keeps the flags i in f$14 and i2 in f$16, which invoke passes on as the call's
     * first and third flag words.
     */
    public AppScaffoldKt$$ExternalSyntheticLambda1(String str, Modifier modifier, Function0 function0, AppBarAlignment appBarAlignment, AppBarSize appBarSize, ComposableLambdaImpl composableLambdaImpl, TopAppBarScrollBehavior topAppBarScrollBehavior, Function2 function2, Function2 function22, Function2 function23, ComposableLambdaImpl composableLambdaImpl2, int i, int i2) {
        this.classId = (byte) 0;
        this.f$0 = str;
        this.f$1 = modifier;
        this.f$3 = function0;
        this.f$6 = appBarAlignment;
        this.f$7 = appBarSize;
        this.f$8 = composableLambdaImpl;
        this.f$9 = topAppBarScrollBehavior;
        this.f$10 = function2;
        this.f$11 = function22;
        this.f$12 = function23;
        this.f$13 = composableLambdaImpl2;
        this.f$14 = i;
        this.f$16 = i2;
    }

    /**
     * Variant 1 puts the four trailing composable lambdas in f$0, f$7, f$11 and f$12, in that
     * order, and invoke passes them in that order after the scroll behavior.
     */
    public AppScaffoldKt$$ExternalSyntheticLambda1(ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function2 function2, Function0 function0, AppBarAlignment appBarAlignment, ComposableLambdaImpl composableLambdaImpl2, TopAppBarScrollBehavior topAppBarScrollBehavior, ComposableLambdaImpl composableLambdaImpl3, ComposableLambdaImpl composableLambdaImpl4, ComposableLambdaImpl composableLambdaImpl5, ComposableLambdaImpl composableLambdaImpl6, int i, int i2) {
        this.classId = (byte) 1;
        this.f$8 = composableLambdaImpl;
        this.f$1 = modifier;
        this.f$10 = function2;
        this.f$3 = function0;
        this.f$6 = appBarAlignment;
        this.f$13 = composableLambdaImpl2;
        this.f$9 = topAppBarScrollBehavior;
        this.f$0 = composableLambdaImpl3;
        this.f$7 = composableLambdaImpl4;
        this.f$11 = composableLambdaImpl5;
        this.f$12 = composableLambdaImpl6;
        this.f$14 = i;
        this.f$16 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the stored flags before updateChangedFlags maps them; for example,
                // a stored 6 becomes 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$14 | 1);
                Modifier modifier = this.f$1;
                Function0 function0 = this.f$3;
                AppBarAlignment appBarAlignment = this.f$6;
                // The second flag word is passed as 0 and f$16 goes through unchanged as the
                // third, while the composable lambdas are cast to the Function2 or Function3 types
                // this overload declares.
                IconsKt.AppScaffold((String) this.f$0, modifier, function0, appBarAlignment, (AppBarSize) this.f$7, (Function2) this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, (Function3) this.f$13, composer, iUpdateChangedFlags, 0, this.f$16);
                return Unit.INSTANCE;
            default:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.f$0;
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) this.f$7;
                ComposableLambdaImpl composableLambdaImpl3 = (ComposableLambdaImpl) this.f$11;
                ComposableLambdaImpl composableLambdaImpl4 = (ComposableLambdaImpl) this.f$12;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.f$14 | 1);
                // Unlike variant 0, f$16 is itself mapped through updateChangedFlags, without
                // setting bit 0, and this overload takes only two flag words.
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.f$16);
                ComposableLambdaImpl composableLambdaImpl5 = this.f$8;
                Modifier modifier2 = this.f$1;
                Function2 function2 = this.f$10;
                Function0 function02 = this.f$3;
                AppBarAlignment appBarAlignment2 = this.f$6;
                ComposableLambdaImpl composableLambdaImpl6 = this.f$13;
                TopAppBarScrollBehavior topAppBarScrollBehavior = this.f$9;
                IconsKt.AppScaffold((Function2) composableLambdaImpl5, modifier2, function2, function02, appBarAlignment2, (Function2) composableLambdaImpl6, topAppBarScrollBehavior, (Function2) composableLambdaImpl, (Function2) composableLambdaImpl2, (Function2) composableLambdaImpl3, (Function3) composableLambdaImpl4, composer2, iUpdateChangedFlags2, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
