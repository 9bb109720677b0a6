/*
 * Stores the modifier, five composable lambdas, an int, two longs and a flag word for one
 * Scaffold_zOzJ79U call and repeats that call when invoked with a Composer.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MaterialComponentsKt$$ExternalSyntheticLambda7 implements Function2 {
    public final Modifier f$0;
    public final ComposableLambdaImpl f$1;
    public final ComposableLambdaImpl f$2;
    public final ComposableLambdaImpl f$3;
    public final ComposableLambdaImpl f$4;
    public final int f$5;
    public final long f$6;
    public final long f$7;
    public final ComposableLambdaImpl f$8;
    public final int f$9;

    /**
     * The int i sits between the fourth and fifth lambdas and is passed back there as f$5, while
     * i2 is kept as the flag word f$9.
     */
    public MaterialComponentsKt$$ExternalSyntheticLambda7(Modifier modifier, ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3, ComposableLambdaImpl composableLambdaImpl4, int i, long j, long j2, ComposableLambdaImpl composableLambdaImpl5, int i2) {
        this.f$0 = modifier;
        this.f$1 = composableLambdaImpl;
        this.f$2 = composableLambdaImpl2;
        this.f$3 = composableLambdaImpl3;
        this.f$4 = composableLambdaImpl4;
        this.f$5 = i;
        this.f$6 = j;
        this.f$7 = j2;
        this.f$8 = composableLambdaImpl5;
        this.f$9 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of f$9 before updateChangedFlags maps it, so a stored 0 becomes 1 and a
        // stored 1 stays 1.
        int iUpdateChangedFlags = Updater.updateChangedFlags(this.f$9 | 1);
        // Arguments go back in constructor order, with the fifth lambda f$8 last before the
        // composer.
        IconsKt.Scaffold_zOzJ79U(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
