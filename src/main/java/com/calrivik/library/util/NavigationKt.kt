@file:JvmName("NavigationKt")

package com.calrivik.library.util

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.ui.NavDisplay

/** The routes shown, the last on top; backend is what navigation adds to and pops. */
class NavBackStack<T : Any>(vararg routes: T) {
    val backend = mutableStateListOf(*routes)
}

/** What an entry's content is given: obj is the route that the entry shows. */
class EntryProviderScope(@JvmField val obj: Any)

/** Shows the top route of backStack over color; system back pops it. */
@JvmName("MainNavigation_cf5BqRc")
@Composable
fun <T : Any> MainNavigation(
    backStack: NavBackStack<T>,
    modifier: Modifier?,
    color: Color,
    entryProvider: (T) -> NavEntry<T>,
) {
    NavDisplay(
        backStack = backStack.backend,
        modifier = (modifier ?: Modifier).background(color),
        onBack = { backStack.backend.removeLastOrNull() },
        entryProvider = entryProvider,
    )
}
