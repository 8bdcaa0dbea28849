package app.common;

import app.article.SearchViewItem;
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action stored to run later, chosen by kind. Kind 5: once the spotlight app bar has collapsed
 * after a tap on the search field, open the search screen with the item's suggestions; the action
 * clears itself first so the next collapse event does not open it again.
 */
public final class PendingTask implements Function0<Unit> {
    private final int kind;
    private final Object first;
    private final Object second;

    public PendingTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        if (kind == 5) {
            SpotlightFragment fragment = (SpotlightFragment) first;
            SearchViewItem item = (SearchViewItem) second;
            fragment.setOnAppBarCollapsed(null);
            fragment.navigateToSuggestions(item.suggestions);
        }
        return Unit.INSTANCE;
    }
}
