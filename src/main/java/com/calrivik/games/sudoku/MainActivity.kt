package com.calrivik.games.sudoku

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.currentComposer

import com.calrivik.games.sudoku.platform.SudokuViewModel

/** The launcher: the app's root composable over the real view model, in the app's theme. */
class MainActivity : ComponentActivity() {
    private val viewModel: SudokuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { Surface { NavigationKt.Navigation(viewModel, currentComposer, 0) } } }
    }
}
