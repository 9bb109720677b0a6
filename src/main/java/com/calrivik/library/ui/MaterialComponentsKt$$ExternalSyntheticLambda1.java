/*
 * Stores every argument of one Text__4IGK_g call and repeats that call when invoked with a
 * Composer. The call gets the stored text, modifier, colors, sizes, style and line settings in the
 * order they were captured, plus two flag words.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MaterialComponentsKt$$ExternalSyntheticLambda1 implements Function2 {
    public final String text;
    public final Modifier f$1;
    public final long f$2;
    public final long f$3;
    public final FontWeight f$5;
    public final long f$7;
    public final TextAlign f$9;
    public final long f$10;
    public final int f$11;
    public final boolean f$12;
    public final int f$13;
    public final int f$14;
    public final TextStyle f$16;
    public final int f$17;
    public final int f$19;

    /**
     * The last two parameters are not text settings: i4 becomes the changed flags and i5 is passed
     * as the call's final argument.
     */
    public MaterialComponentsKt$$ExternalSyntheticLambda1(String str, Modifier modifier, long j, long j2, FontWeight fontWeight, long j3, TextAlign textAlign, long j4, int i, boolean z, int i2, int i3, TextStyle textStyle, int i4, int i5) {
        this.text = str;
        this.f$1 = modifier;
        this.f$2 = j;
        this.f$3 = j2;
        this.f$5 = fontWeight;
        this.f$7 = j3;
        this.f$9 = textAlign;
        this.f$10 = j4;
        this.f$11 = i;
        this.f$12 = z;
        this.f$13 = i2;
        this.f$14 = i3;
        this.f$16 = textStyle;
        this.f$17 = i4;
        this.f$19 = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of f$17 before updateChangedFlags maps it, so a stored 0 becomes 1 and a
        // stored 4 becomes 5.
        int iUpdateChangedFlags = Updater.updateChangedFlags(this.f$17 | 1);
        // f$19 goes through unchanged as the last argument, after the composer and the mapped
        // flags.
        IconsKt.Text__4IGK_g(this.text, this.f$1, this.f$2, this.f$3, this.f$5, this.f$7, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$16, composer, iUpdateChangedFlags, this.f$19);
        return Unit.INSTANCE;
    }
}
