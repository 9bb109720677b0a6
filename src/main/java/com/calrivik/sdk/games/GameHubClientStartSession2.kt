package com.calrivik.sdk.games

import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl

import com.calrivik.games.sudoku.data.GameConfig
import com.calrivik.games.sudoku.data.Puzzle
import com.calrivik.games.sudoku.domain.SudokuSolver

import kotlin.random.Random
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class GameHubClientStartSession2 {
    @OptIn(ExperimentalUuidApi::class)
    suspend fun startSession(client: GameHubClient): String? {
        if (!client.isHubInstalled()) return null
        // The id is generated locally. It is returned only when the provider accepts the insert,
        // and null otherwise.
        val sessionId = Uuid.random().toString()
        val now = System.currentTimeMillis()
        return try {
            val values = android.content.ContentValues().apply {
                put("game_id", "sudoku")
                put("session_id", sessionId)
                put("start_time", now)
            }
            val insertedUri = client.appContext.contentResolver.insert(
                GameHubContract.buildSessionItemUri(sessionId),
                values
            )
            if (insertedUri != null) sessionId else null
        } catch (e: Exception) {
            null
        }
    }

    suspend fun runAction(action: () -> Unit) {
        action()
    }

    suspend fun classifySelection(impl: PlatformSelectionBehaviorsImpl): TextClassifier? {
        val context = impl.context
        val selectedTextType = impl.selectedTextType
        val textClassificationManager =
            context.getSystemService(TextClassificationManager::class.java)
        // Depends on the enum declaration order: ordinal 0 is EditText and 1 is TextView. Any
        // other ordinal throws.
        val type = when (selectedTextType.ordinal) {
            0 -> TextClassifier.WIDGET_TYPE_EDITTEXT
            1 -> TextClassifier.WIDGET_TYPE_TEXTVIEW
            else -> throw NoWhenBranchMatchedException()
        }
        val textClassificationContext =
            TextClassificationContext.Builder(context.packageName, type).build()
        val textClassifier =
            textClassificationManager.createTextClassificationSession(textClassificationContext)
        // The session is stored on impl before it is returned, so both refer to the same instance.
        impl.textClassificationSession = textClassifier
        return textClassifier
    }

    suspend fun buildPuzzle(config: GameConfig): Puzzle {
        val size = config.size
        val difficulty = config.difficulty
        val rng = Random.Default

        // Full solution: fill an empty grid by search.
        val solver = SudokuSolver(size)
        val cells = size.side * size.side
        val solution = run {
            val empty = List(cells) { 0 }
            if (solver.load(empty) && solver.search()) solver.grid.toList() else null
        } ?: error("every empty ${size.side}x${size.side} grid has a completion")

        // Blank cells in random order until the clue floor is reached.
        val candidate = solution.toMutableList()
        // For example, a 9×9 grid has 81 cells. A clueFraction of 0.3 gives 24, above side + 1 =
        // 10, so at least 24 clues stay.
        val floor = maxOf((cells * difficulty.clueFraction).toInt(), size.side + 1)
        var remaining = cells
        // Each cell is tried once. The loop can finish above the floor when further removals would
        // break uniqueness.
        for (cell in (0 until cells).shuffled(rng)) {
            if (remaining <= floor) break
            val was = candidate[cell]
            candidate[cell] = 0
            // Keep the cell blank only while the puzzle still has exactly one solution.
            if (solver.load(candidate) && solver.count() == 1) {
                remaining--
                continue
            }
            candidate[cell] = was
        }

        return Puzzle(
            size = size,
            difficulty = difficulty,
            givens = candidate.toList(),
            solution = solution,
        )
    }
}
