/*
 * Hilt base class for ConnectionSignupDoneFragment. It hands out a context wrapper, builds the
 * fragment's Dagger component lazily, and injects the push opt-in manager field once. Both
 * onAttach overloads first set up the wrapper and then call inject. The component is obtained
 * through generatedComponent and read through the singleton component of
 * ViewModelComponentBuilder. inject casts this to ConnectionSignupDoneFragment, so any other
 * subclass fails with ClassCastException.
 */
package app.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelComponentBuilder;
import app.tracking.PushOptInManager;
import com.quarilor.android.presentation.ui.connection.ConnectionSignupDoneFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltConnectionSignupDoneFragmentBase extends SharedElementFragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Created once, on the first initComponentManager call after a host context exists. After that
     * it is returned by getContext.
     */
    public android.content.ContextWrapper componentContext;
    public boolean disableContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock make sure only one
        // FragmentComponentManager is ever built, even when threads race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Does nothing once componentContext is set, so repeated calls keep the first wrapper and the
     * first flag value. This copy is public, unlike the private one in the sibling bases.
     */
    public final void initComponentManager() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag makes the body run only once, although both onAttach overloads call inject.
        if (!injected) {
            injected = true;
            HiltInjectorProvider injector = (HiltInjectorProvider) generatedComponent();
            ((ConnectionSignupDoneFragment) this).batchManager =
                    (PushOptInManager) ((ViewModelComponentBuilder) injector).singletonComponent.getPushOptInManager().get();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the context fix is disabled.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }
        initComponentManager();
        return componentContext;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels created for this fragment go through Hilt's
        // fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper, so views inflated through it see the
        // fragment's component context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if an existing wrapper belongs to a different activity than
        // the one being attached.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

}
