package com.calrivik.games.sudoku.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.calrivik.games.sudoku.R

/** The config dialog's title. */
val lambda_1863131183: @Composable () -> Unit = { Text("New Game Settings") }

/** A dismiss button's label. */
val lambda1357630633: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.link_action_cancel)) }
