/*
 * Exercises SudokuAchievementsManager under Robolectric, building every manager from the raw
 * achievements resource and a SudokuStatsRepository on one application context, so a second
 * manager sees what the first stored. Tests drive it through onProgressUpdated and
 * onAchievementUnlocked, then poll statuses or newAchievement with waitFor because the manager's
 * updates land asynchronously.
 */
package com.calrivik.games.sudoku.platform

import android.app.Application

import androidx.test.core.app.ApplicationProvider

import com.calrivik.games.sudoku.R
import com.calrivik.games.sudoku.waitFor

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SudokuAchievementsManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each call makes a fresh manager over the same context, which lets the restart test check
     * what outlives one instance.
     */
    private fun manager() = SudokuAchievementsManager(
        app,
        app.resources.openRawResource(R.raw.achievements).bufferedReader().use { it.readText() },
        SudokuStatsRepository(app),
    )

    /**
     * Takes the first emission of the statuses flow; getValue throws for an id absent from the
     * map, so a wrong id fails the test at once.
     */
    private fun SudokuAchievementsManager.status(id: String) = runBlocking { getAchievementStatuses().first().getValue(id) }

    @Test
    fun progressPastTargetUnlocksOnceAndSurvivesARestart() {
        val first = manager()
        first.onProgressUpdated("ten_wins", 12)
        // 12 is past the ten_wins target, so the manager announces the unlock.
        waitFor("the unlock") { first.newAchievement.value != null }
        assertEquals("ten_wins", first.newAchievement.value!!.id)
        // Clearing the announcement by hand means any later non-null value could only come from a
        // repeated unlock.
        first._newAchievement.value = null
        first.onProgressUpdated("ten_wins", 13)
        first.onAchievementUnlocked("ten_wins")
        waitFor("the progress") { first.status("ten_wins").progress == 13 }
        // The pause gives a stray second announcement time to appear before asserting that none
        // did.
        Thread.sleep(100)
        assertNull(first.newAchievement.value)

        // A new manager over the same storage must report the later progress of 13 and keep the
        // unlock.
        val restarted = manager().status("ten_wins")
        assertEquals(13, restarted.progress)
        assertTrue(restarted.unlocked)
    }

    @Test
    fun progressBelowTargetAndUnknownIdsUnlockNothing() {
        val manager = manager()
        manager.onProgressUpdated("ten_wins", 9)
        manager.onProgressUpdated("no_such", 100)
        manager.onAchievementUnlocked("no_such")
        waitFor("the progress") { manager.status("ten_wins").progress == 9 }
        Thread.sleep(100)
        assertNull(manager.newAchievement.value)
        val statuses = runBlocking { manager.getAchievementStatuses().first() }
        // Statuses are keyed in the same order as the achievements list, and no_such gets no
        // entry.
        assertEquals(manager.achievements.map { it.id }, statuses.keys.toList())
        assertTrue(statuses.values.none { it.unlocked })
    }

    @Test
    fun unlocksAtTheSameMomentAreAllKept() {
        val manager = manager()
        manager.achievements.forEach { manager.onAchievementUnlocked(it.id) }
        // Joins every coroutine the manager launched, so all the concurrent unlock writes have
        // finished; a lost write would leave one achievement locked.
        runBlocking { manager.scope.coroutineContext.job.children.forEach { it.join() } }
        assertTrue(manager.achievements.all { manager.status(it.id).unlocked })
    }
}
