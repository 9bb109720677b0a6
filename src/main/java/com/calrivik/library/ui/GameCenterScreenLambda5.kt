package com.calrivik.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuSpec
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.calrivik.games.sudoku.R
import com.calrivik.games.sudoku.platform.AppBackupAgent

// Three-argument lambdas sharing one class; classId selects the body.
class GameCenterScreenLambda5(
    val classId: Byte,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (classId.toInt()) {
            0 -> { BackupButtons(emptyList(), listOf("datastore_default"), listOf("sudoku_stats"), emptyList(), null) }
            1 -> {
                // This cast throws ClassCastException unless the caller passes ContextMenuColors.
                // The same holds for the other casts.
                val contextMenuColors = p1 as ContextMenuColors
                Box(
                    Modifier
                        .padding(vertical = ContextMenuSpec.DividerVerticalPadding)
                        .fillMaxWidth()
                        .height(ContextMenuSpec.DividerHeight)
                            .background(color = contextMenuColors.iconColor, shape = RectangleShape),
                )
            }

            2 -> { Snackbar(snackbarData = (p1 as SnackbarData)) }
            3 -> { com.calrivik.games.sudoku.ui.dialogs.lambda_1863131183() }
            // Measures the child with up to 2*dpPx more width than the incoming constraints allow,
            // then reports that much less width.
            4 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                // Converting dp to pixels needs the scope's density, so it runs inside
                // with(scope).
                val dpPx = with(scope) { 10.dp.roundToPx() }
                val placeable = measurable.measure(
                    (p3 as Constraints).offset(dpPx * 2),
                )
                val width = placeable.width - 2 * dpPx
                // The reported width drops the 2*dpPx added at measure. At density 2, dpPx is 20,
                // so a 300px child reports 260 and is placed at x = 20.
                return scope.layout(width, placeable.height, emptyMap(), fun Placeable.PlacementScope.() {
                    placeable.place(dpPx, 0)
                })
            }
            // Vertical counterpart of case 4: extra height at measure, less height reported, and
            // the child is shifted down by dpPx.
            5 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val dpPx = with(scope) { 10.dp.roundToPx() }
                val placeable = measurable.measure(
                    (p3 as Constraints).offset(vertical = dpPx * 2),
                )
                val height = placeable.height - 2 * dpPx
                return scope.layout(placeable.width, height, emptyMap(), fun Placeable.PlacementScope.() {
                    placeable.place(0, dpPx)
                })
            }

            6 -> { (p1 as @Composable () -> Unit)() }
            7 -> { Text(stringResource((R.string.notes))) }
            8 -> { Text(stringResource((R.string.notes))) }
            9 -> { Text(stringResource((R.string.erase))) }
            10 -> { Text(stringResource((R.string.undo))) }
            11 -> { Text(stringResource((R.string.hint))) }
            12 -> { Text(stringResource((R.string.give_up))) }
            13 -> { Text(stringResource((R.string.continue_game))) }
            14 -> { Text(stringResource((R.string.new_game))) }
            15 -> { Text(stringResource((R.string.back))) }
            16 -> { Text(stringResource((R.string.new_game))) }
            17 -> {}
            18 -> {}
            19 -> { Text(stringResource((R.string.backup_dialog_ok))) }
            else -> { Text(stringResource((R.string.link_action_cancel))) }
        }
        // Only cases 4 and 5 return a layout result; every other body yields Unit.
        return Unit
    }

    constructor(agent: AppBackupAgent) : this(0)
}
