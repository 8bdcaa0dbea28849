/*
 * Base fragment that wires dependency injection into the spotlight screen. It wraps the host
 * context, lazily builds one component manager per fragment, and fills fields of the concrete
 * SpotlightFragment from the app component. Each onAttach overload prepares the context wrapper
 * and then injects, and the injected flag limits injection to once per instance. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the view model factory is routed through the
 * injection library's default factories.
 */
package app.spotlight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bb.ClientCredentials;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.AppComponent;
import app.di.ViewModelComponentBuilder;
import app.tracking.AnalyticsTracker;
import app.tracking.FentenoManager;

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until initContextWrapper first runs, and is then reused for the life of the
     * fragment.
     */
    public ContextWrapper componentManager;

    /**
     * When true, getContext returns the wrapper even while super has no context.
     */
    public boolean contextAvailable;

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    /**
     * Builds the wrapper only the first time; later calls keep it even if the host changed, which
     * is why onAttach(Activity) compares activities before calling this.
     */
    private void initContextWrapper() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids locking once the manager exists, and the second check inside
        // the lock keeps two threads from each creating one.
        if (this.fragmentComponentManager == null) {
            synchronized (this.lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    public final void injectFragment() {
        if (!injected) {
            // The flag is set before the component is read, so an exception later in this method
            // still leaves the fragment marked injected.
            injected = true;
            // The cast ties this base to SpotlightFragment; any other subclass fails here with
            // ClassCastException.
            SpotlightFragment fragment = (SpotlightFragment) this;

            ViewModelComponentBuilder component = (ViewModelComponentBuilder) generatedComponent();

            AppComponent appComponent = component.singletonComponent;

            AnalyticsTracker analytics = (AnalyticsTracker) appComponent.getAnalyticsTracker().get();

            fragment.environment = (ClientCredentials) appComponent.getEnvironment().get();

            fragment.adapterHelper = (FentenoManager) appComponent.getForegroundAppModel().get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no context and the flag is off; otherwise the
        // wrapper is created on demand.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a context wrapper built from it and this fragment, so views inflated
        // here get that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentManager;
        // Fails when an existing wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }
}
