/*
 * An activity-level component, built by ActivityComponentHolder's builder for each activity. It
 * hands Hilt a factory for the view models whose class names it lists, and a builder for fragment
 * components. Each view model created through that factory gets a new FeatureComponent. Each
 * fragment gets a new ViewModelComponentBuilder that points back to this object. Both are built
 * from the shared AppComponent and the activity's retained ActivityComponentHolder.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

import app.article.pager.ComponentLifecycle;
import app.main.coroutines.ComponentRegistry;
import dispatch.ComponentAware;
import dispatch.ComponentScoped;
import screen.ComponentCallbacks;

public final class ViewModelKeys implements ActivityComponent, ComponentLifecycle, ComponentRegistry, ComponentCallbacks, ComponentAware, ComponentScoped, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    public final AppComponent singletonComponent;
    public final ActivityComponentHolder activityComponent;
    /**
     * Inside the anonymous builders, this would mean the builder, so self carries the outer
     * component to them.
     */
    public final ViewModelKeys self;

    public ViewModelKeys(AppComponent appComponent2, ActivityComponentHolder activityComponentHolder) {
        self = this;
        singletonComponent = appComponent2;
        activityComponent = activityComponentHolder;
    }

    /**
     * Entries are fully qualified class names, so a view model that is moved or renamed must be
     * updated here.
     */
    public final ImmutableSet<String> viewModelKeys() {
        // Builds a new set of twelve names on every call, kept in the order given, with nothing
        // cached.
        return ImmutableSet.copyOf(new String[]{"com.quarilor.android.presentation.ui.account.about.AccountAboutViewModel", "com.quarilor.android.presentation.ui.account.notif.DorsaFenViewModel", "com.quarilor.android.presentation.ui.account.AccountViewModel", "com.quarilor.android.presentation.ui.article.ArticlePagerViewModel", "com.quarilor.android.presentation.ui.account.backdoor.BackdoorViewModel", "com.quarilor.android.presentation.ui.connection.ConnectionViewModel", "com.quarilor.android.presentation.ui.favorites.FavoriteViewModel", "com.quarilor.android.presentation.ui.main.MainViewModel", "com.quarilor.android.presentation.ui.onboarding.OnBoardingEventViewModel", "com.quarilor.android.presentation.ui.rubric.RubricViewModel", "com.quarilor.android.presentation.ui.search.SearchViewModel", "com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel"});
    }

    /**
     * Lets Hilt's factory build the view models named in viewModelKeys. Each view model gets a
     * new FeatureComponent under this activity's retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every name maps to TRUE, so the map only records which class names Hilt may build.
        Map<String, Boolean> keys = new HashMap<>();
        for (String name : viewModelKeys()) {
            keys.put(name, Boolean.TRUE);
        }
        // Each call makes a new factory with its own map and its own anonymous component builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keys), new dagger.hilt.android.internal.builders.ViewModelComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                return this;
            }

            @Override
            public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Every build returns a separate FeatureComponent, tied to the same singleton
                // component and activity component.
                return new FeatureComponent(singletonComponent, activityComponent);
            }
        });
    }

    /**
     * Each fragment of this activity gets a new fragment component under this one.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is not kept, so every fragment of this activity gets an identical
                // component.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Passes self and not the fragment, so fragments reach view models through this
                // activity's factory.
                return new ViewModelComponentBuilder(singletonComponent, self);
            }
        };
    }
}
