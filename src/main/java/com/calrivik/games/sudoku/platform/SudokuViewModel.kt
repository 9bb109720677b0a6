/*
 * Holds the Sudoku UI state in a StateFlow and sends each board action through edit. edit applies
 * a pure change to the current SudokuGameState, marks the game completed when its cells equal the
 * solution, and recomputes canUndo. newGame builds the puzzle on a background dispatcher and then
 * starts a one-second ticker, which also goes through edit. Completion stops the ticker and, in a
 * coroutine, records the win before reporting achievement progress. The ticker field holds one
 * clock job; every start or stop cancels the previous one first.
 */
package com.calrivik.games.sudoku.platform

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.calrivik.games.sudoku.R
import com.calrivik.games.sudoku.data.Difficulty
import com.calrivik.games.sudoku.data.GameConfig
import com.calrivik.games.sudoku.data.SudokuGameState
import com.calrivik.games.sudoku.data.SudokuMove
import com.calrivik.games.sudoku.domain.buildPuzzle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SudokuViewModel(application: Application) : AndroidViewModel(application), SudokuActions {
    /**
     * The raw achievements resource is read in full as text when the view model is constructed, on
     * the constructing thread.
     */
    @JvmField
    val achievementsManager = SudokuAchievementsManager(
        application,
        application.resources.openRawResource(R.raw.achievements).bufferedReader().use { it.readText() },
        SudokuStatsRepository(application),
    )

    private val _uiState = MutableStateFlow(SudokuUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * The clock job; it stays null until the first game starts.
     */
    private var ticker: Job? = null

    fun newGame(config: GameConfig) {
        ticker?.cancel()
        // generating = true with no game disables the Home new-game button and shows its spinner
        // until the puzzle arrives.
        _uiState.value = SudokuUiState(generating = true)
        viewModelScope.launch {
            // Puzzle building is CPU-bound backtracking, so it runs on Dispatchers.Default; the
            // state is then set back on the viewModelScope dispatcher.
            val puzzle = withContext(Dispatchers.Default) { buildPuzzle(config) }
            _uiState.value = SudokuUiState(game = SudokuGameState(puzzle))
            startTicker()
        }
    }

    /** One second more on the clock each second while the game is not completed. */
    private fun startTicker() {
        ticker?.cancel()
        ticker = viewModelScope.launch {
            while (true) {
                delay(1000)
                // A completed game keeps its time: the loop keeps running but leaves the state
                // unchanged until it is cancelled.
                edit { if (it.completed) it else it.copy(elapsedSeconds = it.elapsedSeconds + 1) }
            }
        }
    }

    /** Applies change to the game in progress and, when the grid now matches, completes it. */
    private fun edit(change: (SudokuGameState) -> SudokuGameState) {
        var finished: SudokuGameState? = null
        // Side effects stay out of this lambda because update may run it again; onCompleted is
        // called once, after the new state is set.
        _uiState.update { ui ->
            val game = ui.game ?: return@update ui
            var next = change(game)
            // The !completed check makes completion fire only on the transition, so a later edit
            // of a solved game cannot record a second win.
            if (!next.completed && next.cells == next.puzzle.solution) {
                next = next.copy(completed = true, selectedIndex = -1).also { finished = it }
            }
            // canUndo turns false once the game is completed, even though moves remain.
            ui.copy(game = next, canUndo = next.moves.isNotEmpty() && !next.completed)
        }
        finished?.let { onCompleted(it) }
    }

    /** Stats first, then the progress of each achievement in the list. */
    private fun onCompleted(game: SudokuGameState) {
        ticker?.cancel()
        viewModelScope.launch {
            // Each win counts before achievements are reported, and both win achievements get the
            // total; for example, the tenth win passes 10 to first_win and ten_wins.
            val wins = achievementsManager.statsRepository.recordWin()
            achievementsManager.onProgressUpdated("first_win", wins)
            achievementsManager.onProgressUpdated("ten_wins", wins)
            if (game.hintsUsed == 0) achievementsManager.onProgressUpdated("no_hints", 1)
            if (game.puzzle.difficulty == Difficulty.HARD) achievementsManager.onProgressUpdated("hard_win", 1)
        }
    }

    /** A cell that may be written: selected, not given, in a game not completed. */
    private fun SudokuGameState.editableSelection(): Int? =
        selectedIndex.takeIf { it >= 0 && !completed && !isGiven(it) }

    /**
     * Each write pushes the cell's previous value and notes, so undo restores both; a move is
     * pushed even when nothing changes.
     */
    private fun SudokuGameState.write(index: Int, value: Int, notes: Set<Int>) = copy(
        cells = cells.toMutableList().also { it[index] = value },
        notes = this.notes.toMutableList().also { it[index] = notes },
        moves = moves + SudokuMove(index, cells[index], this.notes[index]),
    )

    /**
     * Any index is accepted, given cells included; editableSelection filters them out when
     * writing.
     */
    override fun selectCell(index: Int) = edit { it.copy(selectedIndex = index) }

    override fun enterDigit(digit: Int) = edit { game ->
        val index = game.editableSelection() ?: return@edit game
        when {
            // Notes mode toggles the digit in the cell's notes and blanks its value; for example,
            // notes {2, 5} with digit 5 become {2}. A plain entry clears the notes.
            game.notesMode -> game.write(index, 0, game.notes[index].let { if (digit in it) it - digit else it + digit })
            else -> game.write(index, digit, emptySet())
        }
    }

    override fun clearCell() = edit { game ->
        val index = game.editableSelection() ?: return@edit game
        // A blank cell without notes is left alone, so no empty move is pushed.
        if (game.cells[index] == 0 && game.notes[index].isEmpty()) game else game.write(index, 0, emptySet())
    }

    /** Fills the selected cell, or else the first wrong or blank one, with its solution. */
    override fun hint() = edit { game ->
        if (game.completed) return@edit game
        val solution = game.puzzle.solution
        // The selected cell is used only if it is editable and wrong; otherwise the first
        // differing cell in index order is chosen, blanks included. Givens always match the
        // solution, so they are never picked.
        val index = game.editableSelection()?.takeIf { game.cells[it] != solution[it] }
            ?: game.cells.indices.firstOrNull { game.cells[it] != solution[it] }
            ?: return@edit game
        // A hint is a normal move and can be undone, but undo leaves hintsUsed raised.
        game.write(index, solution[index], emptySet()).copy(hintsUsed = game.hintsUsed + 1)
    }

    override fun undo() = edit { game ->
        val move = game.moves.lastOrNull()
        if (move == null || game.completed) return@edit game
        // Undo restores the cell's value and notes only; selection, time and hint count are kept.
        game.copy(
            cells = game.cells.toMutableList().also { it[move.index] = move.value },
            notes = game.notes.toMutableList().also { it[move.index] = move.notes },
            moves = game.moves.dropLast(1),
        )
    }

    override fun restart() {
        // A fresh state from the same puzzle drops entries, notes, moves, time, hints and
        // completion; the ticker restarts because completion cancelled it.
        edit { SudokuGameState(it.puzzle) }
        startTicker()
    }

    override fun giveUp() {
        ticker?.cancel()
        // The empty state has no game, so Home offers no continue button afterwards.
        _uiState.value = SudokuUiState()
    }

    /**
     * Notes mode toggles even on a completed game.
     */
    override fun toggleNotesMode() = edit { it.copy(notesMode = !it.notesMode) }
}
