package com.calrivik.games.sudoku

import android.os.Looper

import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider

import com.calrivik.games.sudoku.data.BoardSize
import com.calrivik.games.sudoku.data.Difficulty
import com.calrivik.games.sudoku.data.GameConfig
import com.calrivik.games.sudoku.data.SudokuGameState
import com.calrivik.games.sudoku.platform.SudokuViewModel
import com.calrivik.sdk.games.GameHubContract
import com.calrivik.stubs.GamesHubStubProvider

import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until condition holds (background work may take a moment), or fails. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * A new app for each test: the default view model factory keeps the first Application that it is
 * given in a static field, which a device has one of but a test run has one per test.
 */
open class FreshApp : ExternalResource() {
    override fun before() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }
}

/** The Games Hub stand-in, registered before anything starts. */
class HubRule : FreshApp() {
    override fun before() {
        super.before()
        Robolectric.setupContentProvider(GamesHubStubProvider::class.java, GameHubContract.AUTHORITY)
    }
}

/** A view model with a generated game of size and difficulty. */
fun viewModelWithGame(size: BoardSize = BoardSize.FOUR, difficulty: Difficulty = Difficulty.EASY): SudokuViewModel {
    val model = SudokuViewModel(ApplicationProvider.getApplicationContext())
    model.newGame(GameConfig(size, difficulty))
    waitFor("a generated game") { model.uiState.value.game != null }
    return model
}

val SudokuViewModel.game: SudokuGameState get() = uiState.value.game!!

/** Index of the first blank cell. */
val SudokuGameState.blank: Int get() = cells.indexOf(0)

/** The view model that MainActivity shows. */
val MainActivity.model: SudokuViewModel get() = ViewModelProvider(this)[SudokuViewModel::class.java]

/** Home, New game, the dialog's picks, Apply & Generate, then waits for the board. */
fun ComposeRule.startGame(size: BoardSize = BoardSize.FOUR) {
    onNodeWithText("New game").performClick()
    onNodeWithText(size.name).performClick()
    onNodeWithText("Apply & Generate").performClick()
    waitUntil(10_000) { onAllNodesWithTag("cell0").fetchSemanticsNodes().isNotEmpty() }
}

typealias ComposeRule = androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, MainActivity>
