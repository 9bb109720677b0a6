/*
 * Tests the Game Center against achievements that persist. One test solves a game, restarts the
 * activity and reads the statuses. The other backs up, changes progress and restores. FreshApp
 * runs before the empty compose rule, and activities are launched by hand so that a test can close
 * one and start another.
 */
package com.calrivik.games.sudoku

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameCenterTest {
    @get:Rule(order = 0)
    val fresh = FreshApp()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * onActivity runs its block on the main thread before it returns, so activity is assigned
     * before it is returned.
     */
    private fun launch(): MainActivity {
        lateinit var activity: MainActivity
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        return activity
    }

    private fun showsText(text: String) {
        // Waits up to 10 seconds for at least one node with the text. Unlike onNodeWithText, this
        // passes when the text appears late or appears on more than one node.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aFinishedGameUnlocksTheFirstAchievementAndItStaysUnlockedAfterARestart() {
        val first = launch()
        val model = first.model
        model.newGame(com.calrivik.games.sudoku.data.GameConfig())
        waitFor("a generated game") { model.uiState.value.game != null }
        val game = model.game
        // Every blank cell (value 0) gets its solution digit, which completes the game without
        // hints.
        game.cells.indices.filter { game.cells[it] == 0 }.forEach { model.selectCell(it); model.enterDigit(game.puzzle.solution[it]) }
        // A game solved unaided unlocks two; the banner names the last of them.
        waitFor("two unlocks") { runBlocking { model.achievementsManager.getAchievementStatuses().first().values.count { it.unlocked } == 2 } }
        // newAchievement holds the last unlock. The !! fails the test if no banner value is set.
        showsText(model.achievementsManager.newAchievement.value!!.name)
        compose.onNodeWithText("Dismiss").performClick()
        compose.onNodeWithText("Achievement unlocked").assertDoesNotExist()
        // Closing destroys the activity, and the second launch starts a new one. The statuses
        // checked after that must have survived the restart.
        scenario.close()

        launch()
        compose.onNodeWithText("Game Center").performClick()
        // The one finished game also counts as 1 toward a ten-step achievement, which stays
        // locked.
        showsText("1/1 · Unlocked · 100 XP")
        compose.onNodeWithText("1/10 · Locked · 500 XP").assertExists()
    }

    @Test
    fun restoreFromTheGameCenterBringsBackTheProgressOfTheBackup() {
        val manager = launch().model.achievementsManager
        // Sets ten_wins progress to 2 directly, without playing any games.
        manager.onProgressUpdated("ten_wins", 2)
        compose.onNodeWithText("Game Center").performClick()
        showsText("2/10 · Locked · 500 XP")
        compose.onNodeWithText("Back up").performClick()
        showsText("Backup saved")
        // Progress moves to 7 after the backup, so the later 2/10 can come only from the backup.
        manager.onProgressUpdated("ten_wins", 7)
        showsText("7/10 · Locked · 500 XP")
        compose.onNodeWithText("Restore").performClick()
        // Restore first asks for confirmation, and only OK applies it.
        compose.onNodeWithText("Replace your progress with the backup?").assertExists()
        compose.onNodeWithText("OK").performClick()
        showsText("2/10 · Locked · 500 XP")
        compose.onNodeWithText("Backup restored").assertExists()
    }
}
