package com.calrivik.games.sudoku.platform

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

import com.calrivik.library.util.preferencesStore

/** The finished games, kept in the `sudoku_stats` store that the backup names. */
class SudokuStatsRepository(context: Context) {
    private val store = context.preferencesStore("sudoku_stats")
    private val gamesWon = intPreferencesKey("games_won")

    /** Counts one more solved game and returns how many there are now. */
    suspend fun recordWin(): Int {
        var total = 0
        store.edit { total = (it[gamesWon] ?: 0) + 1; it[gamesWon] = total }
        return total
    }
}
