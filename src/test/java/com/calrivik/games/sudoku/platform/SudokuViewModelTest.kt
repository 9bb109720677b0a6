/*
 * Drives the view model built by viewModelWithGame under Robolectric and checks the resulting game
 * and uiState. Cell actions follow selection: enterDigit, clearCell and hint act on the cell
 * passed to selectCell, and toggleNotesMode turns digit entry into note toggling. The clock test
 * advances the main looper by hand, and the completion test reads back what was stored through
 * DataStoreUtils, waiting because achievement writes finish asynchronously.
 */
package com.calrivik.games.sudoku.platform

import android.os.Looper

import com.calrivik.games.sudoku.blank
import com.calrivik.games.sudoku.data.BoardSize
import com.calrivik.games.sudoku.data.Difficulty
import com.calrivik.games.sudoku.domain.SudokuSolver
import com.calrivik.games.sudoku.game
import com.calrivik.games.sudoku.viewModelWithGame
import com.calrivik.games.sudoku.waitFor
import com.calrivik.library.util.DataStoreUtils

import java.time.Duration

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SudokuViewModelTest {
    @Test
    fun newGameHasOneSolutionAndTheClueFloorForEverySizeAndDifficulty() {
        // Covers every board size paired with every difficulty, since both clue count and
        // uniqueness depend on the pair.
        for (size in BoardSize.entries) for (difficulty in Difficulty.entries) {
            val game = viewModelWithGame(size, difficulty).game
            val cells = size.side * size.side
            val solver = SudokuSolver(size)
            assertTrue(solver.load(game.puzzle.givens))
            // The solver must find exactly one solution; the message names the size and difficulty
            // that failed.
            assertEquals("$size $difficulty", 1, solver.count())
            // The clue floor is the larger of the difficulty's share of cells and side + 1; for
            // instance a side of 9 with clueFraction 0.3 gives max(24, 10) = 24 givens at least.
            assertTrue(game.puzzle.givens.count { it != 0 } >= maxOf((cells * difficulty.clueFraction).toInt(), size.side + 1))
            // A fresh game has nothing filled beyond its givens.
            assertEquals(game.puzzle.givens, game.cells)
        }
    }

    @Test
    fun enteredDigitShowsAndUndoTakesItBack() {
        val model = viewModelWithGame()
        val cell = model.game.blank
        model.selectCell(cell)
        model.enterDigit(3)
        assertEquals(3, model.game.valueAt(cell))
        assertTrue(model.uiState.value.canUndo)
        model.undo()
        assertEquals(0, model.game.valueAt(cell))
        // Undo rolls back the move counter as well as the cell.
        assertEquals(0, model.game.moveCount)
    }

    @Test
    fun givenCellCannotBeChanged() {
        val model = viewModelWithGame()
        val given = model.game.cells.indexOfFirst { it != 0 }
        val value = model.game.valueAt(given)
        model.selectCell(given)
        // value % 4 + 1 lies in 1..4 and never equals value (4 gives 1, 9 gives 2), so the entry
        // would be a real change if it were allowed.
        model.enterDigit(value % 4 + 1)
        model.clearCell()
        assertEquals(value, model.game.valueAt(given))
        // Neither the refused entry nor the refused clear counts as a move.
        assertEquals(0, model.game.moveCount)
    }

    @Test
    fun notesToggleEachDigitAndClearCellEmptiesThem() {
        val model = viewModelWithGame()
        val cell = model.game.blank
        model.selectCell(cell)
        model.toggleNotesMode()
        model.enterDigit(1)
        model.enterDigit(2)
        // Entering 1 a second time removes it, leaving only 2, and in notes mode the cell's value
        // stays 0.
        model.enterDigit(1)
        assertEquals(setOf(2), model.game.notes[cell])
        assertEquals(0, model.game.valueAt(cell))
        model.clearCell()
        assertEquals(emptySet<Int>(), model.game.notes[cell])
    }

    @Test
    fun hintFillsTheSelectedCellWithItsSolutionAndCounts() {
        val model = viewModelWithGame()
        val cell = model.game.blank
        model.selectCell(cell)
        model.hint()
        // The hint writes the solution digit into the selected cell and adds one to hintsUsed.
        assertEquals(model.game.puzzle.solution[cell], model.game.valueAt(cell))
        assertEquals(1, model.game.hintsUsed)
    }

    @Test
    fun restartClearsEntriesAndGiveUpEndsTheGame() {
        val model = viewModelWithGame()
        model.selectCell(model.game.blank)
        model.enterDigit(1)
        // Restart brings back exactly the givens and a zero move count; giving up then drops the
        // game from uiState.
        model.restart()
        assertEquals(model.game.puzzle.givens, model.game.cells)
        assertEquals(0, model.game.moveCount)
        model.giveUp()
        assertNull(model.uiState.value.game)
    }

    @Test
    fun clockCountsWhileTheGameRuns() {
        val model = viewModelWithGame()
        // Three seconds of idling on the main looper must add exactly 3 to elapsedSeconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(3L, model.game.elapsedSeconds)
    }

    @Test
    fun solvingCompletesTheGameAndUpdatesStatsAndAchievements() {
        val model = viewModelWithGame()
        val solution = model.game.puzzle.solution
        // Fills each blank with its solution digit, so the last entry completes the board.
        model.game.cells.indices.filter { model.game.cells[it] == 0 }.forEach {
            model.selectCell(it)
            model.enterDigit(solution[it])
        }
        assertTrue(model.game.completed)
        // Once completed, the game offers no undo.
        assertFalse(model.uiState.value.canUndo)
        val store = DataStoreUtils.getInstance(model.getApplication())
        // One solve with no hints is expected to unlock exactly first_win and no_hints, while
        // ten_wins only advances, to 1.
        waitFor("two unlocks") { runBlocking { store.getStringSet("achievements_unlocked") == setOf("first_win", "no_hints") } }
        runBlocking {
            assertEquals(1L, store.longFlow("achievement_progress_ten_wins").first())
        }
        assertTrue(model.achievementsManager.newAchievement.value != null)
    }
}
