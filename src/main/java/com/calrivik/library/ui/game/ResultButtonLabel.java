package com.calrivik.library.ui.game;

import androidx.compose.runtime.Composer;

import com.calrivik.library.ui.IconsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A result panel button's content: its label as text.
 */
public final class ResultButtonLabel implements Function3 {
    public final String label;

    public ResultButtonLabel(String label) {
        this.label = label;
    }

    @Override
    public final Object invoke(Object rowScope, Object composer, Object changed) {
        // Every parameter but the text is left to its default (mask 0xFFFE).
        IconsKt.Text__4IGK_g(this.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 65534);
        return Unit.INSTANCE;
    }
}
