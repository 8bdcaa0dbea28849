package app.ui.state;

import com.quarilor.android.R;

/**
 * State that must be displayed when there is an error getting the favorites.
 */
public final class FavoritesErrorState extends ErrorState {

    /**
     * Shared instance; the state holds only constant resource ids, so one suffices.
     */
    public static final FavoritesErrorState INSTANCE = new FavoritesErrorState();

    public FavoritesErrorState() {
        // Pairs the favorites error layout with the id of its button.
        super(R.layout.error_favorites_view, R.id.favorite_button);
    }
}
