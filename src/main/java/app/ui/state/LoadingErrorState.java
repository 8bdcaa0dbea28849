package app.ui.state;

import com.quarilor.android.R;

/**
 * State that must be displayed when there is an error loading content.
 */
public final class LoadingErrorState extends ErrorState {

    /**
     * Shared instance; the state holds only constant resource ids, so one suffices.
     */
    public static final LoadingErrorState INSTANCE = new LoadingErrorState();

    public LoadingErrorState() {
        // Pairs the loading error layout with the id of its button.
        super(R.layout.error_loading_view, R.id.loading_error_button);
    }
}
