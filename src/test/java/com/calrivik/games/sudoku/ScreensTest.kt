/*
 * Drives the main screens through their UI: the new-game dialog and board size, cell entry with
 * each action of the action bar, the clock and the solved panel. The helpers match nodes by
 * semantics, because digit buttons and badges can show the same text as cells. Each test starts
 * from home with a fresh view model factory.
 */
package com.calrivik.games.sudoku

import android.os.Looper

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

import com.calrivik.games.sudoku.data.BoardSize

import java.time.Duration

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule(order = 0)
    val fresh = FreshApp()

    @get:Rule(order = 1)
    val app = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each read sees the state after the latest action.
     */
    private val game get() = app.activity.model.game

    /**
     * A digit button has exactly that text, a click action and no test tag. The tag check excludes
     * cells, which carry cellN tags and can show the same digit.
     */
    private fun digit(d: Int) = app.onNode(SemanticsMatcher("digit button $d") {
        it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text == "$d" &&
            SemanticsProperties.TestTag !in it.config && SemanticsActions.OnClick in it.config
    })

    /** The icon button of the action bar with that description. */
    private fun action(description: String) = app.onNodeWithContentDescription(description)

    /** A text that is neither a cell nor a button, such as an action's badge. */
    private fun label(text: String) = app.onNode(SemanticsMatcher("label $text") {
        // Leaving out clickable nodes keeps badges such as ON or the undo count apart from buttons
        // with the same text.
        it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text == text && SemanticsActions.OnClick !in it.config
    })

    @Test
    fun cancelDropsThePicksAndApplyOpensTheChosenBoardWithItsGivens() {
        app.onNodeWithText("New game").performClick()
        app.onNodeWithText("SIX").performClick()
        app.onNodeWithText("Cancel").performClick()
        app.onNodeWithText("New game").performClick()
        // Cancel dropped the SIX pick, so reopening the dialog shows NINE selected again.
        app.onNodeWithText("NINE").assertIsSelected()
        app.onNodeWithText("Cancel").performClick()
        app.startGame(BoardSize.SIX)
        app.onNodeWithTag("cell35").assertExists()
        // A SIX board has 36 cells, tagged cell0 to cell35, so cell36 must not exist.
        app.onNodeWithTag("cell36").assertDoesNotExist()
        // Picks the first given (nonzero) cell. Its tag must show the digit that valueAt returns.
        val given = game.cells.indexOfFirst { it != 0 }
        app.onNodeWithTag("cell$given").assertTextEquals("${game.valueAt(given)}")
    }

    @Test
    fun aTappedCellShowsTheDigitAndEachActionDoesItsWork() {
        app.startGame()
        val cell = game.blank
        app.onNodeWithTag("cell$cell").performClick()
        digit(3).performClick()
        app.onNodeWithTag("cell$cell").assertTextEquals("3")
        label("1").assertExists() // the undo badge counts the move
        action("Undo").performClick()
        // assertTextEquals with no values expects the cell to be empty again.
        app.onNodeWithTag("cell$cell").assertTextEquals()

        // In notes mode the badge reads ON, and the two digits appear in the cell as the marks 1
        // 2.
        action("Notes").performClick()
        label("ON").assertExists()
        digit(1).performClick()
        digit(2).performClick()
        app.onNodeWithTag("cell$cell").assertTextEquals("1 2")
        action("Clear").performClick()
        app.onNodeWithTag("cell$cell").assertTextEquals()
        // Turns notes off again so that the hint fills in a value.
        action("Notes").performClick()

        action("Hint").performClick()
        app.onNodeWithTag("cell$cell").assertTextEquals("${game.puzzle.solution[cell]}")
        action("Restart").performClick()
        app.onNodeWithTag("cell$cell").assertTextEquals()
        // Give up goes home and drops the game, so Continue is gone.
        app.onNodeWithText("Give up").performClick()
        app.onNodeWithText("New game").assertExists()
        app.onNodeWithText("Continue").assertDoesNotExist()
    }

    @Test
    fun theClockCountsAndSolvingShowsTheResultPanel() {
        app.startGame()
        app.onNodeWithText("0:00").assertExists()
        // idleFor moves Robolectric's main looper clock forward two seconds, so the timer reads
        // 0:02 without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        app.onNodeWithText("0:02").assertExists()
        // One hint per blank cell fills the board. The time stays 0:02 because the looper is not
        // advanced again.
        repeat(game.cells.count { it == 0 }) { action("Hint").performClick() }
        app.onNodeWithText("Puzzle solved!").assertExists()
        app.onNodeWithText("Time: 0:02").assertExists()
        app.onNodeWithText("Hints used: ${game.hintsUsed}").assertExists()
        app.onNodeWithText("New game").performClick()
        // The fresh board replaces the solved one, so completed is false once it arrives.
        app.waitUntil(10_000) { app.activity.model.uiState.value.game?.completed == false }
        app.onNodeWithTag("cell0").assertExists()
    }
}
