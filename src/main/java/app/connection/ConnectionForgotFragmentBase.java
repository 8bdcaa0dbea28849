/*
 * Wires ConnectionForgotFragment into Hilt, following a fixed call order. On either onAttach
 * overload, injectIfNeeded creates the context wrapper once. Then, only on the first attach, the
 * component from generatedComponent is cast to HiltInjectorBase and this object is cast to
 * ConnectionForgotFragment. Nothing is assigned, so a wrong type shows up as a ClassCastException.
 * The wrapped context, the inflater and Hilt's view model factory are what the fragment sees from
 * then on.
 */
package app.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quarilor.android.presentation.ui.connection.ConnectionForgotFragment;


public abstract class ConnectionForgotFragmentBase extends SharedElementFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * The wrapped host context. It is created lazily and never replaced once set.
     */
    public android.content.ContextWrapper componentManager;
    public boolean injectionEnabled;
    /**
     * Volatile, which makes the lock-free read in generatedComponent see a completely constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    /**
     * Flips to true on the first attach; later attaches skip the component lookup.
     */
    public boolean injected = false;

    private void injectIfNeeded() {
        // Guards against creating a second wrapper. The flag is read from the same super context
        // at the same moment.
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectionEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built at most once. Threads that race past the first null check serialize
        // on componentLock and re-check.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix flag off, this behaves like an unattached fragment and
        // gives null.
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
        if (!this.injected) {
            this.injected = true;
            // the component has nothing to inject into this fragment
            HiltInjectorBase injector = (HiltInjectorBase) generatedComponent();
            ConnectionForgotFragment fragment = (ConnectionForgotFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater resolve against the Hilt wrapper rather than the
        // bare host context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // Rejects a second attach whose activity differs from the one the cached wrapper was built
        // on.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            // the component has nothing to inject into this fragment
            HiltInjectorBase injector = (HiltInjectorBase) generatedComponent();
            ConnectionForgotFragment fragment = (ConnectionForgotFragment) this;
        }
    }
}
