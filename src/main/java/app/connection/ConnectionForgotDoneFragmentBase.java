/*
 * Gives ConnectionForgotDoneFragment its Hilt setup. Both onAttach overloads wrap the host context
 * once through injectIfNeeded. Then, guarded by injected, they build the component through
 * generatedComponent and cast it. No field is assigned in that step, so the casts only require
 * that the component implements HiltInjectorListener and that this object is a
 * ConnectionForgotDoneFragment; otherwise they throw ClassCastException. Afterwards getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory serve Hilt's context wrapper and view
 * model factory.
 */
package app.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quarilor.android.presentation.ui.connection.ConnectionForgotDoneFragment;


public abstract class ConnectionForgotDoneFragmentBase extends SharedElementFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Set on the first injectIfNeeded call and kept; getContext returns it in place of the raw
     * host context.
     */
    public android.content.ContextWrapper componentManager;
    public boolean injectionEnabled;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    /**
     * Final, so every thread synchronizes on the same monitor when creating
     * fragmentComponentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component lookup runs only on the first attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists. The second, made under the lock,
        // ensures only one manager is ever created.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    public final void injectIfNeeded() {
        if (this.componentManager == null) {
            // Uses the superclass context, because this class's getContext would re-enter this
            // method.
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectionEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when nothing is attached and the fix flag is off, so no wrapper is built
        // around a missing context.
        if (super.getContext() == null && !this.injectionEnabled) {
            return null;
        }
        injectIfNeeded();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            // the component has nothing to inject into this fragment
            HiltInjectorListener injector = (HiltInjectorListener) generatedComponent();
            ConnectionForgotDoneFragment fragment = (ConnectionForgotDoneFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt wrapper, so inflated views can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // The wrapper is cached, so attaching again to a different activity fails here instead of
        // reusing a context from the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            // the component has nothing to inject into this fragment
            HiltInjectorListener injector = (HiltInjectorListener) generatedComponent();
            ConnectionForgotDoneFragment fragment = (ConnectionForgotDoneFragment) this;
        }
    }
}
