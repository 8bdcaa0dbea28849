package app.di;

import com.google.common.collect.w0_2;

import activity.ViewModelScoped;
import app.article.pager.ComponentLifecycle;
import app.main.coroutines.ComponentRegistry;
import component.ComponentOwner;
import dispatch.ComponentAware;
import dispatch.ComponentScoped;
import screen.ComponentCallbacks;

/**
 * Holds the singleton component and the activity-retained component. self always refers to this
 * same instance.
 */
public final class ViewModelKeys implements ViewModelScoped, ComponentLifecycle, ComponentRegistry, ComponentCallbacks, ComponentAware, ComponentScoped, dagger.hilt.android.internal.managers.i_2, ComponentOwner {

    public final AppComponent singletonComponent;
    public final ActivityComponentHolder activityComponent;
    public final ViewModelKeys self;

    public ViewModelKeys(AppComponent appComponent2, ActivityComponentHolder activityComponentHolder) {
        self = this;
        singletonComponent = appComponent2;
        activityComponent = activityComponentHolder;
    }

    /**
     * Entries are fully qualified class names, so a view model that is moved or renamed must be
     * updated here. The leading 12 equals the number of names, so keep the two in step when
     * editing the list.
     */
    public final w0_2 viewModelKeys() {
        int i = w0_2.c;
        return w0_2.q(12, new Object[]{"com.quarilor.android.presentation.ui.account.about.AccountAboutViewModel", "com.quarilor.android.presentation.ui.account.notif.DorsaFenViewModel", "com.quarilor.android.presentation.ui.account.AccountViewModel", "com.quarilor.android.presentation.ui.article.ArticlePagerViewModel", "com.quarilor.android.presentation.ui.account.backdoor.BackdoorViewModel", "com.quarilor.android.presentation.ui.connection.ConnectionViewModel", "com.quarilor.android.presentation.ui.favorites.FavoriteViewModel", "com.quarilor.android.presentation.ui.main.MainViewModel", "com.quarilor.android.presentation.ui.onboarding.OnBoardingEventViewModel", "com.quarilor.android.presentation.ui.rubric.RubricViewModel", "com.quarilor.android.presentation.ui.search.SearchViewModel", "com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel"});
    }
}
