/*
 * Checks the back stack from the UI. Routes open on top of home or the board, the Back button and
 * the system back dispatcher pop them, and the achievement banner draws over the current screen
 * and leaves it in place when dismissed. FreshApp resets the view model factory before the compose
 * rule launches MainActivity.
 */
package com.calrivik.games.sudoku

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @get:Rule(order = 0)
    val fresh = FreshApp()

    @get:Rule(order = 1)
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun routesOpenOnTopOfHomeAndBackPopsThem() {
        app.startGame()
        app.onNodeWithContentDescription("Game Center").performClick()
        app.onNodeWithText("First win").assertExists()
        app.onNodeWithContentDescription("Back").performClick()
        // FOUR · Easy shows the board is back on top after Back popped the Game Center.
        app.onNodeWithText("FOUR · Easy").assertExists()
        // The dispatcher must be called on the UI thread. It pops the board, leaving home, where
        // Continue offers the running game.
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        app.onNodeWithText("Continue").assertExists()
        app.onNodeWithText("Game Center").performClick()
        app.onNodeWithText("Solve your first puzzle").assertExists()
        app.onNodeWithContentDescription("Back").performClick()
        app.onNodeWithText("New game").assertExists()
    }

    @Test
    fun anUnlockShowsTheBannerOverTheScreenAndDismissHidesIt() {
        app.startGame()
        // Unlocks directly through the manager, without solving a game.
        app.activity.model.achievementsManager.onAchievementUnlocked("first_win")
        app.waitUntil(10_000) { app.onAllNodesWithText("Achievement unlocked").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("First win").assertExists()
        app.onNodeWithText("Dismiss").performClick()
        app.onNodeWithText("Achievement unlocked").assertDoesNotExist()
        // After dismissal the board is still shown beneath the banner's former place.
        app.onNodeWithText("FOUR · Easy").assertExists()
    }
}
