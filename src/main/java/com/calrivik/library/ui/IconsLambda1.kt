package com.calrivik.library.ui

import androidx.compose.runtime.Composable

// Composable lambdas capturing one callback; classId selects the body.
class IconsLambda1(
    val capture0: (() -> Unit)?,
    val classId: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (classId.toInt()) {
            0 -> { IconNavigation(onBackClick = capture0) }
            1 -> {
                // Needs a non-null callback; the !! throws NullPointerException otherwise.
                TextButton(
                    onClick = capture0!!,
                    content = com.calrivik.games.sudoku.ui.dialogs.lambda1357630633,
                )
            }
            // Renders nothing when no callback was captured, unlike case 0 and else.
            2 -> { if (capture0 != null) IconNavigation(onBackClick = capture0) }
            else -> { IconNavigation(onBackClick = capture0) }
        }
    }

    constructor(capture0: (() -> Unit)?, i: Int) : this(capture0, 0.toByte())
}
