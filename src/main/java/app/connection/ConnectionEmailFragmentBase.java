/*
 * Provides Hilt plumbing for ConnectionEmailFragment, and the order of calls matters. Each
 * onAttach overload first calls injectIfNeeded, which wraps the host context once. It then calls
 * injectFragment, which builds the component through generatedComponent and fills the fragment's
 * tracker field. getContext and onGetLayoutInflater hand the fragment the wrapped context instead
 * of the raw host context. getDefaultViewModelProviderFactory routes view model creation through
 * Hilt's fragment factory. Any subclass other than ConnectionEmailFragment makes the injection
 * cast fail.
 */
package app.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quarilor.android.presentation.ui.connection.ConnectionEmailFragment;

import app.tracking.AnalyticsTracker;
import app.di.ViewModelComponentBuilder;

/**
 * Hilt base for ConnectionEmailFragment. It wraps the context, builds the fragment component
 * lazily and injects the analytics tracker once on attach.
 */
public abstract class ConnectionEmailFragmentBase extends SharedElementFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Null until the first injectIfNeeded call; after that the same wrapper is reused for the
     * fragment's lifetime.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Holds the result of Hilt's get-context-fix flag check. When true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    public boolean injectionEnabled;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Reads super.getContext() rather than this class's getContext, because that method calls back
     * into this one.
     */
    private void injectIfNeeded() {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectionEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Uses double-checked locking. The outer check skips the lock once the manager exists. The
        // inner check stops two threads that both saw null from each building a manager.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    public final void injectFragment() {
        // Both onAttach overloads reach this method, so the flag ensures the tracker is assigned
        // only on the first attach.
        if (!injected) {
            injected = true;
            // The cast assumes the component from generatedComponent() implements the generated injector, and it
            // throws ClassCastException otherwise.
            HiltInjector injector = (HiltInjector) generatedComponent();
            ((ConnectionEmailFragment) this).pianoAnalyticsManager = (AnalyticsTracker) ((ViewModelComponentBuilder) injector).singletonComponent.getAnalyticsTracker().get();
        }
    }

    @Override
    public final Context getContext() {
        // Without a host context, and with the fix flag off, there is nothing to wrap, so this
        // returns null just as an unattached fragment does.
        if (super.getContext() == null && !injectionEnabled) {
            return null;
        }
        injectIfNeeded();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt context wrapper, so views inflated for this fragment see
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // Fails when an earlier attach wrapped a context belonging to a different activity,
        // because the cached wrapper would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        injectFragment();
    }
}
