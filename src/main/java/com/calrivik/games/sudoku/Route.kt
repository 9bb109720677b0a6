/*
 * Navigation destinations serialized as routes: two fixed screens and a game screen carrying its
 * GameConfig.
 */
package com.calrivik.games.sudoku

import com.calrivik.games.sudoku.data.GameConfig

import kotlinx.serialization.Serializable

@Serializable
sealed interface Route {
    @Serializable
    data object Home : Route

    @Serializable
    data object GameCenter : Route

    @Serializable
    data class Game(val config: GameConfig) : Route
}
