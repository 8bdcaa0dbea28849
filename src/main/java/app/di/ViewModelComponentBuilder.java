/*
 * ViewModelKeys.fragmentComponentBuilder creates this component once for each fragment. It holds
 * only the two parents it was built from. getHiltInternalFactoryFactory forwards to the
 * activity-level ViewModelKeys, so a fragment gets a factory built from the same view model names
 * and the same FeatureComponent builder as its activity. Nothing is cached here. Each call yields
 * a factory built fresh by ViewModelKeys.
 */
package app.di;

import app.account.FragmentScoped;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.account.about.ViewScoped;
import app.connection.ConnectionListener;
import app.connection.HiltInjector;
import app.connection.HiltInjectorBase;
import app.connection.HiltInjectorBinder;
import app.connection.HiltInjectorHolder;
import app.connection.HiltInjectorListener;
import app.connection.HiltInjectorProvider;
import app.onboarding.SavedStateHandle;
import app.onboarding.SavedStateOwner;
import app.onboarding.SavedStateRegistry;
import app.paywall.ViewModelStoreOwner2;
import app.spotlight.ViewModelProvider2;
import app.ui.dialog.ActivityScoped;
import dorsafen.ViewModelFactoryOwner;
import backdoor.ViewWithFragmentScoped;
import favorites.HiltInjectorFactory;
import dispatch.ComponentMarker;
import search.presentation.ViewModelStore2;
import service.ServiceScoped;

/**
 * Implements many interfaces from different packages; its one method hands fragments the view
 * model factory. It carries only the singleton component and the ViewModelKeys it was built from.
 */
public final class ViewModelComponentBuilder implements ActivityScoped, FragmentScoped, FragmentComponent, ViewScoped, ViewWithFragmentScoped, ServiceScoped, ViewModelFactoryOwner, HiltInjector, HiltInjectorBase, HiltInjectorListener, ConnectionListener, HiltInjectorBinder, HiltInjectorProvider, HiltInjectorHolder, HiltInjectorFactory, SavedStateOwner, SavedStateRegistry, SavedStateHandle, ViewModelStoreOwner2, ViewModelStore2, ViewModelProvider2, ComponentMarker, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    /**
     * The same AppComponent that was passed to the parent ViewModelKeys.
     */
    public final AppComponent singletonComponent;
    /**
     * The ViewModelKeys that created this component, shared by every fragment of that activity.
     */
    public final ViewModelKeys viewModelComponent;

    public ViewModelComponentBuilder(AppComponent appComponent2, ViewModelKeys viewModelKeys) {
        singletonComponent = appComponent2;
        viewModelComponent = viewModelKeys;
    }

    /**
     * Fragments build their view models with the factory of their activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Gives a new factory on each call, because ViewModelKeys builds a new map and builder
        // every time.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }
}
