/*
 * Shows a modal dialog where the player picks a board size and a difficulty for a new game. The
 * incoming config seeds two pieces of local state, and each segmented row writes one of them. Only
 * the confirm button builds a fresh GameConfig from the current selections and passes it to
 * onConfirm. Cancel and outside dismissal both call onDismiss, so the edits are dropped.
 */
package com.calrivik.games.sudoku.ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calrivik.games.sudoku.data.BoardSize
import com.calrivik.games.sudoku.data.Difficulty
import com.calrivik.games.sudoku.data.GameConfig

@Composable
fun GameConfigDialog(
    config: GameConfig,
    onConfirm: (GameConfig) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no keys, so if the caller passes a different config while the dialog stays
    // shown, both selections keep their earlier values.
    var size by remember { mutableStateOf(config.size) }
    var diff by remember { mutableStateOf(config.difficulty) }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = { onConfirm(GameConfig(size = size, difficulty = diff)) }) { Text("Apply & Generate") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("New Game Settings") },
        text = {
            Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp)) {
                Text("Board Size", style = MaterialTheme.typography.labelMedium)
                SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                    // There is one button per enum entry, in declaration order. itemShape gets the
                    // index and the total count so each button takes the shape for its place in
                    // the row.
                    BoardSize.entries.forEachIndexed { i, s ->
                        SegmentedButton(selected = size == s, onClick = { size = s }, shape = SegmentedButtonDefaults.itemShape(i, BoardSize.entries.size)) {
                            // Shows the constant name exactly as declared, with no reformatting,
                            // unlike the difficulty labels below.
                            Text(s.name)
                        }
                    }
                }
                Text("Difficulty", style = MaterialTheme.typography.labelMedium)
                SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                    Difficulty.entries.forEachIndexed { i, d ->
                        SegmentedButton(selected = diff == d, onClick = { diff = d }, shape = SegmentedButtonDefaults.itemShape(i, Difficulty.entries.size)) {
                            // Lowercases the constant name and then capitalizes its first letter,
                            // so a name like HARD would show as Hard.
                            Text(d.name.lowercase().replaceFirstChar { it.uppercase() })
                        }
                    }
                }
            }
        }
    )
}
