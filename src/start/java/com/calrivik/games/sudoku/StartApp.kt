/*
 * Launches MainActivity once under Robolectric. A rule registers the hub provider first, then the
 * compose rule starts the activity. The single test walks the semantics tree for texts and renders
 * the decor view into a PNG. The rule orders make the provider exist before the app starts.
 */
package com.calrivik.games.sudoku

import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot

import com.calrivik.sdk.games.GameHubContract
import com.calrivik.stubs.GamesHubStubProvider

import java.io.File

import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app here: MainActivity under Robolectric (the Android host) with the Games Hub
 * stand-in registered; prints the first screen's texts and saves target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Order 0 runs before the compose rule at order 1, so the provider is registered before
     * MainActivity is created.
     */
    @get:Rule(order = 0)
    val hub = object : ExternalResource() {
        override fun before() {
            Robolectric.setupContentProvider(GamesHubStubProvider::class.java, GameHubContract.AUTHORITY)
        }
    }

    @get:Rule(order = 1)
    val app = createAndroidComposeRule<MainActivity>()

    /**
     * Collects texts depth first: the node's Text entries, then its content descriptions, then
     * each child's list in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            node.children.flatMap { texts(it) }

    @Test
    fun start() {
        app.waitForIdle()
        // useUnmergedTree keeps each child's text as its own node instead of merging it into its
        // parent.
        val root = app.onRoot(useUnmergedTree = true).fetchSemanticsNode()
        println("First screen: " + texts(root).joinToString(" | "))
        val file = File("target/start-screen.png")
        val view = app.activity.window.decorView
        // Bitmap.createBitmap rejects a zero width or height, so this relies on the decor view
        // being laid out by the time waitForIdle returns.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        app.runOnUiThread { view.draw(Canvas(bitmap)) }
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
