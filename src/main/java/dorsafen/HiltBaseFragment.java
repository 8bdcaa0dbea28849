/*
 * Supplies the Hilt injection plumbing for a fragment: a lazily built component, a context wrapper
 * handed out by getContext and by layout inflation, and a one-time injection step on attach. Both
 * onAttach overloads go through injectIfNeeded and then the injectedFlag guard, so injection runs
 * once whichever overload arrives. generatedComponent builds its FragmentComponentManager at most
 * once, under componentLock.
 */
package dorsafen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quarilor.android.presentation.ui.account.notif.DorsaFenFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;




/**
 * onAttach casts this to DorsaFenFragment, so any other subclass throws ClassCastException
 * there.
 */
public abstract class HiltBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Wrapper built from the base context the first time it is needed; it stays null until then.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Volatile so that the double-checked read in generatedComponent sees a fully built manager
     * from any thread.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    /**
     * Holds whether the get-context fix is disabled, which decides whether getContext may go on to
     * the wrapper while the base context is null.
     */
    public boolean hiltInjected;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    /**
     * Creates the wrapper and reads the flag only on the first call; later calls keep the first
     * wrapper.
     */
    private void injectIfNeeded() {
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so null is returned here unless the fix is
        // disabled.
        if (super.getContext() == null && !this.hiltInjected) {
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
        // The flag is set before the casts, so the injection step runs once even when both
        // onAttach overloads are called.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((ViewModelFactoryOwner) generatedComponent()).getClass();
            ((DorsaFenFragment) this).getClass();
        }
    }

    /**
     * Cloning the inflater with a wrapper gives every view inflated for this fragment the
     * fragment's wrapped context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // sameActivity becomes false only when a wrapper already exists and belongs to a different activity.
        // A first attach always keeps sameActivity true.
        if (!(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity)) {
            sameActivity = false;
        }
        // Re-attaching to a different activity fails here, before the existing wrapper is reused.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((ViewModelFactoryOwner) generatedComponent()).getClass();
            ((DorsaFenFragment) this).getClass();
        }
    }
}
