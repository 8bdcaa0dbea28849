/*
 * Hilt plumbing for a bottom-sheet fragment: it wraps the fragment's context in a Hilt context
 * wrapper, lazily builds one FragmentComponentManager, and on attach copies an AnalyticsTracker
 * and a FentenoManager from the singleton component into the FentenoPaywallFragment's fields. Both
 * onAttach overloads call initComponentManager before injectFragment. getContext, layout inflation
 * and the ViewModel factory all go through the Hilt wrapper or Hilt factories.
 */
package app.paywall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.ViewModelComponentBuilder;
import app.tracking.AnalyticsTracker;
import app.tracking.FentenoManager;
import app.ui.dialog.FullscreenBottomSheetFragment;

/**
 * Base fragment that creates the Hilt component for the paywall fragment and injects its
 * fields when it is attached.
 */
public abstract class HiltBaseFragment extends FullscreenBottomSheetFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentManager;
    /**
     * volatile so that the double-checked locking in generatedComponent sees a fully built manager
     * without taking the lock on every call.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Runs once per instance, because the flag stops a second onAttach from injecting again.
     * Casting this to FentenoPaywallFragment means only that subclass can extend this base.
     */
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // Each service is read from a singleton-component provider through get and stored
            // straight into the subclass field.
            ViewModelStoreOwner2 injector = (ViewModelStoreOwner2) generatedComponent();
            FentenoPaywallFragment fragment = (FentenoPaywallFragment) this;
            AppComponent appComponent = ((ViewModelComponentBuilder) injector).singletonComponent;
            fragment.pianoAnalyticsManager = (AnalyticsTracker) appComponent.getAnalyticsTracker().get();
            fragment.fentenoManager = (FentenoManager) appComponent.getFentenoManager().get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Checked once outside the lock as the fast path, and again inside it, so two threads
        // racing here create only one manager.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    public final void initComponentManager() {
        // The wrapper is built on first use and never replaced, so a later attach keeps the first
        // context; the Activity overload checks that it still belongs to the same activity.
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextSupported = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean contextSupported;

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag read in
        // initComponentManager is false; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextSupported) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.internal.Preconditions.checkState(
                componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt context wrapper, so views inflated for this fragment
        // get that wrapper as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
