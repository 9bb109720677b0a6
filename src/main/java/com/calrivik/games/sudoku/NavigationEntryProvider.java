/*
 * Maps each navigation route to a NavEntry whose content is a NavigationEntryContent built for
 * that route. Home and Game routes use the constructor that takes a byte selector, 0 and 1
 * respectively. Every other route uses the three-argument constructor, which takes the view model
 * before the back stack. The back stack and view model are captured once and shared by every entry
 * this provider builds.
 */
package com.calrivik.games.sudoku;

import androidx.navigation3.runtime.NavEntry;

import com.calrivik.games.sudoku.platform.SudokuViewModel;
import com.calrivik.library.util.EntryProviderScope;
import com.calrivik.library.util.NavBackStack;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * The entry provider of Navigation: a route to its entry, whose content is NavigationEntryContent
 * (classId 0 for Home, 1 for Game, the game center constructor for GameCenter).
 */
public final class NavigationEntryProvider implements Function1 {
    public final NavBackStack backStack;
    public final SudokuViewModel viewModel;

    public NavigationEntryProvider(NavBackStack backStack, SudokuViewModel viewModel) {
        this.backStack = backStack;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object route) {
        EntryProviderScope scope = new EntryProviderScope(route);
        NavigationEntryContent content;
        if (route instanceof Route.Home) {
            content = new NavigationEntryContent(scope, this.backStack, this.viewModel, (byte) 0);
        } else if (route instanceof Route.Game) {
            content = new NavigationEntryContent(scope, this.backStack, this.viewModel, (byte) 1);
        } else {
            // Any route that is neither Home nor Game lands here, not only GameCenter.
            content = new NavigationEntryContent(scope, this.viewModel, this.backStack);
        }
        // The entry key is route.toString(), so two routes with equal string forms get the same
        // key; no metadata is attached.
        return new NavEntry(route, route.toString(), MapsKt.emptyMap(), content);
    }
}
