/*
 * Wraps one optional callback in a composable lambda whose invoke uses classId to choose between a
 * back-navigation icon and a cancel text button.
 */
package com.calrivik.library.ui

import androidx.compose.runtime.Composable

// Composable lambdas capturing one callback; classId selects the body.
class CallbackComposableLambda(
    val callback: (() -> Unit)?,
    val classId: Byte,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any id other than 1 and 2 renders the same icon as 0, even with a null callback.
        when (classId.toInt()) {
            0 -> { IconNavigation(onBackClick = callback) }
            1 -> {
                // Id 1 needs a non-null callback, because a null one throws here.
                TextButton(
                    onClick = callback!!,
                    content = com.calrivik.games.sudoku.ui.dialogs.cancelButtonLabel,
                )
            }
            // Id 2 renders nothing when there is no callback.
            2 -> { if (callback != null) IconNavigation(onBackClick = callback) }
            else -> { IconNavigation(onBackClick = callback) }
        }
    }

    constructor(callback: (() -> Unit)?, i: Int) : this(callback, 0.toByte())
}
