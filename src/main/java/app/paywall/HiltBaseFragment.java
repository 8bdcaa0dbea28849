package app.paywall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.FragmentComponent;
import app.tracking.AnalyticsTracker;
import app.tracking.FentenoManager;
import app.ui.dialog.FullscreenBottomSheetFragment;

/**
 * Base fragment that creates the Hilt component for the paywall fragment and injects its
 * fields when it is attached.
 */
public abstract class HiltBaseFragment extends FullscreenBottomSheetFragment implements pe.b {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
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
            BlockConditionManager injector = (BlockConditionManager) F();
            FentenoPaywallFragment fragment = (FentenoPaywallFragment) this;
            AppComponent appComponent = ((FragmentComponent) injector).appComponent;
            fragment.analyticsTracker = (AnalyticsTracker) appComponent.analyticsTrackerProvider.get();
            fragment.fentenoManager = (FentenoManager) appComponent.fentenoManagerProvider.get();
        }
    }

    @Override
    public final Object F() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // recheck inside it stops two threads from each building a manager.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.F();
    }

    public final void initComponentManager() {
        // The wrapper is created once, and contextSupported is computed at the same time from the
        // same base context.
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextSupported = x0.i_2.N(super.getContext());
        }
    }

    public boolean contextSupported;

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless contextSupported was set earlier.
        // Otherwise callers always get the wrapper.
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
        // A wrapper left from an earlier attach must belong to this same activity. Attaching to a
        // different one fails this check.
        pf.g0_2.J(
                componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper bound to this fragment, so they can reach its component.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ne.c_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
