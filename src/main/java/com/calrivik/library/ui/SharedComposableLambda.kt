/*
 * Groups many small composable bodies in one class: classId, fixed at construction, picks the
 * branch in invoke, and p1 carries that branch's input, cast to the type the branch expects. Most
 * branches show a single string resource as Text. Others draw the backup buttons, a context-menu
 * divider, a Snackbar or a composable passed in as p1.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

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
import androidx.compose.ui.res.stringResource
import com.calrivik.games.sudoku.R
import com.calrivik.games.sudoku.platform.AppBackupAgent
import com.calrivik.library.util.DataStoreUtils

// Composable lambdas sharing one class; classId selects the body and p1 is the one argument.
class SharedComposableLambda(
    val classId: Byte,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        // Any id without its own branch, including 4, 5 and anything above 19, shows the cancel
        // label.
        when (classId.toInt()) {
            // Backs up only the default DataStore and the sudoku_stats store, with no shared
            // preferences or files and no file renames.
            0 -> { BackupButtons(emptyList(), listOf(DataStoreUtils.DEFAULT_STORE), listOf("sudoku_stats"), emptyList(), null) }
            1 -> {
                // This cast throws ClassCastException unless the caller passes ContextMenuColors.
                // The same holds for the other casts.
                val contextMenuColors = p1 as ContextMenuColors
                // Draws a full-width divider of the spec's height with vertical padding, filled
                // with the menu's icon colour.
                Box(
                    Modifier
                        .padding(vertical = ContextMenuSpec.DividerVerticalPadding)
                        .fillMaxWidth()
                        .height(ContextMenuSpec.DividerHeight)
                            .background(color = contextMenuColors.iconColor, shape = RectangleShape),
                )
            }

            2 -> { Snackbar(snackbarData = (p1 as SnackbarData)) }
            3 -> { com.calrivik.games.sudoku.ui.dialogs.newGameSettingsTitle() }
            // Cases 4 and 5 are measure bodies, in SharedMeasureLambda.
            6 -> { (p1 as @Composable () -> Unit)() }
            7 -> { Text(stringResource(R.string.notes)) }
            8 -> { Text(stringResource(R.string.notes)) }
            9 -> { Text(stringResource(R.string.erase)) }
            10 -> { Text(stringResource(R.string.undo)) }
            11 -> { Text(stringResource(R.string.hint)) }
            12 -> { Text(stringResource(R.string.give_up)) }
            13 -> { Text(stringResource(R.string.continue_game)) }
            14 -> { Text(stringResource(R.string.new_game)) }
            15 -> { Text(stringResource(R.string.back)) }
            16 -> { Text(stringResource(R.string.new_game)) }
            // Ids 17 and 18 draw nothing.
            17 -> {}
            18 -> {}
            19 -> { Text(stringResource(R.string.backup_dialog_ok)) }
            else -> { Text(stringResource(R.string.link_action_cancel)) }
        }
    }

    /**
     * Whatever agent is passed, this constructor yields classId 0, the backup buttons.
     */
    constructor(agent: AppBackupAgent) : this(0)
}
