/*
 * Hilt base for SearchFragment. It builds the fragment's Hilt component lazily and wraps the host
 * context so that getContext and layout inflation return Hilt-aware contexts. Either onAttach
 * overload creates the context wrapper and runs the injection step once, guarded by the injected
 * flag.
 */
package search.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quarilor.android.presentation.ui.search.SearchFragment;

import dagger.hilt.internal.GeneratedComponentManager;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {

    /**
     * This field is volatile so that the double-checked creation in generatedComponent publishes a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentInstance;
    public final Object componentLock = new Object();
    public android.content.ContextWrapper componentManager;
    public boolean contextAvailable;

    public boolean injected = false;

    /**
     * The wrapper is made only once, and the flag that getContext checks is captured at the same
     * moment.
     */
    private void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentInstance == null) {
            // The second null check inside the lock stops two threads from both creating a
            // manager.
            synchronized (componentLock) {
                if (componentInstance == null) {
                    componentInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentInstance.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // This returns null only when the fragment has no host and the flag is false; otherwise
        // the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is wrapped, so the ViewModels this fragment gets come
        // through Hilt's fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The injected flag stays true after the first attach, so re-attaching does not repeat
        // this step.
        if (!injected) {
            injected = true;
            ViewModelStore2 injector = (ViewModelStore2) generatedComponent();
            // This cast means the class only works when the concrete fragment is a SearchFragment;
            // any other subclass would fail here.
            SearchFragment fragment = (SearchFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views a context wrapped for this fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // A second attach must reach the same activity as the existing wrapper, otherwise the
        // check fails with the message given.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ViewModelStore2 injector = (ViewModelStore2) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            injector.getClass();
        }
    }
}
