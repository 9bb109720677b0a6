/*
 * Stores a modifier, two long values and a float for one CircularProgressIndicator_tAjK0ZQ call
 * and repeats that call when invoked with a Composer.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MaterialComponentsKt$$ExternalSyntheticLambda4 implements Function2 {
    public final Modifier f$0;
    public final long f$1;
    public final float f$2;
    public final long f$3;

    public MaterialComponentsKt$$ExternalSyntheticLambda4(Modifier modifier, long j, float f, long j2, int i) {
        this.f$0 = modifier;
        // f$1 and f$3 keep the two longs in constructor order, and invoke passes them on either
        // side of the float f$2.
        this.f$1 = j;
        this.f$2 = f;
        this.f$3 = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word is always updateChangedFlags(1), the same on every call.
        int iUpdateChangedFlags = Updater.updateChangedFlags(1);
        IconsKt.CircularProgressIndicator_tAjK0ZQ(this.f$0, this.f$1, this.f$2, this.f$3, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
