package com.calrivik.games.sudoku

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule

import com.calrivik.sdk.games.hubRows

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HubHookTest {
    @get:Rule(order = 0)
    val hub = HubRule()

    @get:Rule(order = 1)
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun theAppRegistersItselfKeepsOneSessionAndReportsUnlocks() {
        val context = app.activity.application
        // Waiting for the four progress rows gives the background startup work time before the
        // game and session rows are checked.
        app.waitUntil(10_000) { context.hubRows("achievements", "sudoku", "progress").size == 4 }
        assertEquals("Sudoku", context.hubRows("games").single().getAsString("display_name"))
        // The session is still open, so its end_time is null.
        assertNull(context.hubRows("sessions", "sudoku").single().getAsString("end_time"))

        // Progress 1 on hard_win unlocks it, so its progress row must change is_unlocked to 1.
        app.activity.model.achievementsManager.onProgressUpdated("hard_win", 1)
        app.waitUntil(10_000) {
            context.hubRows("achievements", "sudoku", "progress").single { it.getAsString("achievement_id") == "hard_win" }.getAsString("is_unlocked") == "1"
        }
        val def = context.hubRows("achievements", "sudoku", "defs").single { it.getAsString("achievement_id") == "hard_win" }
        assertEquals("PLATINUM", def.getAsString("tier"))

        // Closing the activity ends the session, so end_time becomes non-null.
        app.activityRule.scenario.close()
        app.waitUntil(10_000) { context.hubRows("sessions", "sudoku").single().getAsString("end_time") != null }
    }
}
