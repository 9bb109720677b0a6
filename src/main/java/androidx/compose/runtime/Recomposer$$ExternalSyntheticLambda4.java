package androidx.compose.runtime;

import androidx.navigation3.runtime.NavEntry;

import com.calrivik.games.sudoku.NavigationEntryContent;
import com.calrivik.games.sudoku.Route;
import com.calrivik.games.sudoku.platform.SudokuViewModel;
import com.calrivik.library.util.EntryProviderScope;
import com.calrivik.library.util.NavBackStack;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * The entry provider of Navigation: a route to its entry, whose content is NavigationEntryContent
 * (classId 0 for Home, 1 for Game, the game center constructor for GameCenter).
 */
public final class Recomposer$$ExternalSyntheticLambda4 implements Function1 {
    public final NavBackStack f$0;
    public final SudokuViewModel f$1;
    public final byte classId;

    public Recomposer$$ExternalSyntheticLambda4(NavBackStack backStack, SudokuViewModel viewModel, byte classId) {
        this.f$0 = backStack;
        this.f$1 = viewModel;
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object route) {
        EntryProviderScope scope = new EntryProviderScope(route);
        NavigationEntryContent content;
        if (route instanceof Route.Home) {
            content = new NavigationEntryContent(scope, this.f$0, this.f$1, (byte) 0);
        } else if (route instanceof Route.Game) {
            content = new NavigationEntryContent(scope, this.f$0, this.f$1, (byte) 1);
        } else {
            content = new NavigationEntryContent(scope, this.f$1, this.f$0);
        }
        return new NavEntry(route, route.toString(), MapsKt.emptyMap(), content);
    }
}
