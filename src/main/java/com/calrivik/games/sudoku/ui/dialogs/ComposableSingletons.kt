package com.calrivik.games.sudoku.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.calrivik.games.sudoku.R

/** The config dialog's title. */
val newGameSettingsTitle: @Composable () -> Unit = { Text("New Game Settings") }

/** A dismiss button's label. */
val cancelButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.link_action_cancel)) }
