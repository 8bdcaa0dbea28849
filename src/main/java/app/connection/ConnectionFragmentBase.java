package app.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quarilor.android.presentation.ui.connection.ConnectionFragment;

import app.ui.dialog.FullscreenBottomSheetFragment;
import support.AppUtils;
import util.ContextColors;

/**
 * Hilt base for ConnectionFragment, built on FullscreenBottomSheetFragment rather than the
 * shared-element base, with the same lazy component setup.
 */
public abstract class ConnectionFragmentBase extends FullscreenBottomSheetFragment implements pe.b {
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public boolean injectionEnabled;
    public volatile dagger.hilt.android.internal.managers.h_2 fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // pe.b
    public final Object F() {
        // The volatile read skips the lock once the field is set, and the recheck under the lock
        // stops a second manager from being created.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return this.fragmentComponentManager.F();
    }

    /**
     * The wrapper and injectionEnabled are fixed by the first call, and later calls keep them.
     */
    public final void injectIfNeeded() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.injectionEnabled = AppUtils.isInjectionEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with injection disabled, null is returned instead of wrapping a missing
        // context.
        if (super.getContext() == null && !this.injectionEnabled) {
            return null;
        }
        injectIfNeeded();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ne.c_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        // Both onAttach overloads reach this block, and the flag runs it once. The cast throws if
        // the component is not the generated injector.
        if (!this.injected) {
            this.injected = true;
            // the component has nothing to inject into this fragment
            ConnectionFragment_GeneratedInjector injector = (ConnectionFragment_GeneratedInjector) F();
            ConnectionFragment fragment = (ConnectionFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here see a context wrapper bound to this fragment.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentManager;
        // This check fails if the fragment is attached again to a different activity than the one
        // its wrapper was built from.
        ContextColors.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.h_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            // the component has nothing to inject into this fragment
            ConnectionFragment_GeneratedInjector injector = (ConnectionFragment_GeneratedInjector) F();
            ConnectionFragment fragment = (ConnectionFragment) this;
        }
    }
}
