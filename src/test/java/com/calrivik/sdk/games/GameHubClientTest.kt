/*
 * Checks GameHubClient against the provider that HubRule sets up, reading back what it stored
 * through hubRows, and checks that without that provider every call fails quietly. hubRows appends
 * path segments to BASE_URI, queries the result and copies each cursor row into ContentValues,
 * reading every column as a string, which is why assertions compare "1" and "5". The reporter test
 * binds GameHubReporter to a SudokuAchievementsManager on an IO scope, waits for the mirrored rows
 * to appear, then cancels that scope.
 */
package com.calrivik.sdk.games

import android.app.Application
import android.content.ContentValues
import android.net.Uri

import androidx.test.core.app.ApplicationProvider

import com.calrivik.games.sudoku.HubRule
import com.calrivik.games.sudoku.R
import com.calrivik.games.sudoku.platform.SudokuAchievementsManager
import com.calrivik.games.sudoku.platform.SudokuStatsRepository
import com.calrivik.games.sudoku.waitFor
import com.calrivik.library.util.GameHubReporter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rows the stand-in hub keeps at a path, each as column to value. */
fun Application.hubRows(vararg path: String): List<ContentValues> {
    // The fold appends the segments in order, so ("achievements", "sudoku", "progress") queries
    // BASE_URI/achievements/sudoku/progress.
    val uri = path.fold(GameHubContract.BASE_URI) { u, segment -> Uri.withAppendedPath(u, segment) }
    // Each column is read with getString, so numbers and flags come back as text.
    return contentResolver.query(uri, null, null, null, null)!!.use { c ->
        List(c.count) { i -> c.moveToPosition(i); ContentValues().apply { c.columnNames.forEach { put(it, c.getString(c.getColumnIndexOrThrow(it))) } } }
    }
}

@RunWith(RobolectricTestRunner::class)
class GameHubClientTest {
    @get:Rule
    val hub = HubRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val client = GameHubClient(app)

    @Test
    fun registerGameKeepsItsMetadata() = runBlocking {
        assertTrue(client.isHubInstalled())
        assertTrue(client.registerGame(GameMetadata("Sudoku", "1.0", 3)))
        val game = app.hubRows("games").single()
        // The stored game_id is "sudoku" though the metadata name is "Sudoku".
        assertEquals("sudoku", game.getAsString("game_id"))
        assertEquals(app.packageName, game.getAsString("package_name"))
        assertEquals("1.0", game.getAsString("version_name"))
        // Equal values show that a first registration stamps both times the same.
        assertEquals(game.getAsString("registered_at"), game.getAsString("last_seen_at"))
    }

    @Test
    fun sessionStartsOnceAndGetsItsEndTime() = runBlocking {
        val id = client.startSession()!!
        // A freshly started session sits under sessions/sudoku with no end_time yet.
        val started = app.hubRows("sessions", "sudoku").single()
        assertEquals(id, started.getAsString("session_id"))
        assertNull(started.getAsString("end_time"))
        assertTrue(client.endSession(id))
        assertNotNull(app.hubRows("sessions", "sudoku").single().getAsString("end_time"))
        // Ending an id the hub never saw returns false.
        assertFalse(client.endSession("unknown"))
    }

    @Test
    fun unlockProgressFallsBackToUpdateForAKnownAchievement() = runBlocking {
        assertTrue(client.unlockProgress("first_win"))
        // The hub refuses a second insert of an existing row, so this call succeeds only through a
        // fallback to update, and the table still holds one unlocked row.
        assertTrue(client.unlockProgress("first_win"))
        val row = app.hubRows("achievements", "sudoku", "progress").single()
        assertEquals("1", row.getAsString("is_unlocked"))
    }

    @Test
    fun definitionsAndProgressReachTheHub() = runBlocking {
        client.registerAchievementDefinitions(listOf(AchievementDefinition("a", "A", "d", 300, AchievementTier.SILVER, targetProgress = 5, isSecret = true)))
        client.registerAchievementProgress(listOf(AchievementProgress("a", 2, false, null)))
        val def = app.hubRows("achievements", "sudoku", "defs").single()
        // The tier is stored by its name, and the true isSecret reads back as "1".
        assertEquals(listOf("a", "SILVER", "5", "1"), listOf("achievement_id", "tier", "target_progress", "is_secret").map { def.getAsString(it) })
        val progress = app.hubRows("achievements", "sudoku", "progress").single()
        assertEquals(listOf("2", "0"), listOf("progress", "is_unlocked").map { progress.getAsString(it) })
    }

    @Test
    fun reporterMirrorsStatusesAndGivesEachUnlockTheTierOfItsXp() {
        val manager = SudokuAchievementsManager(
            app, app.resources.openRawResource(R.raw.achievements).bufferedReader().use { it.readText() }, SudokuStatsRepository(app),
        )
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { GameHubReporter().bind(manager, client) }
        // Binding mirrors the statuses of all four achievements as progress rows before any
        // progress is reported.
        waitFor("the statuses") { app.hubRows("achievements", "sudoku", "progress").size == 4 }
        manager.onProgressUpdated("first_win", 1)
        manager.onProgressUpdated("hard_win", 1)
        // Progress of 1 is enough to unlock both first_win and hard_win, and the reporter must
        // carry both unlocks to the hub.
        waitFor("two unlocks") { app.hubRows("achievements", "sudoku", "progress").count { it.getAsString("is_unlocked") == "1" } == 2 }
        // Cancelling stops the bind coroutine so it does not keep running after the test.
        scope.cancel()
        val tiers = app.hubRows("achievements", "sudoku", "defs").associate { it.getAsString("achievement_id") to it.getAsString("tier") }
        // Every definition row is present with its tier, not only the rows for the two unlocked
        // achievements.
        assertEquals(mapOf("first_win" to "BRONZE", "no_hints" to "SILVER", "ten_wins" to "GOLD", "hard_win" to "PLATINUM"), tiers)
    }
}

@RunWith(RobolectricTestRunner::class)
class GameHubClientWithoutHubTest {
    @Test
    fun everyCallReturnsFalseNullOrNothing() = runBlocking {
        val client = GameHubClient(ApplicationProvider.getApplicationContext())
        assertFalse(client.isHubInstalled())
        assertFalse(client.registerGame(GameMetadata("Sudoku")))
        assertNull(client.startSession())
        assertFalse(client.endSession("s"))
        assertFalse(client.unlockProgress("first_win"))
        client.registerAchievementDefinitions(listOf(AchievementDefinition("a", "A", "d", 1, AchievementTier.BRONZE)))
        client.registerAchievementProgress(listOf(AchievementProgress("a", 1, true, 1L)))
    }
}
