/*
 * Hilt base for OnBoardingIllustrationFragment. It provides a component-aware context wrapper, a
 * lazily built FragmentComponentManager and a matching layout inflater, all sharing the same
 * fields. Attaching creates the wrapper before anything reads the component, and the injected flag
 * limits the attach-time component check to the first attach of the instance.
 */
package app.onboarding;

import android.content.Context;

import com.quarilor.android.presentation.ui.onboarding.OnBoardingIllustrationFragment;

/** Base class that sets up Hilt for {@link OnBoardingIllustrationFragment}. */
public abstract class HiltBaseIllustrationFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager
      generatedComponent;

    /** Called when this fragment is attached to a Context. */
    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Nothing is injected into this fragment; only the component and fragment types are checked.
            SavedStateRegistry injector = (SavedStateRegistry) generatedComponent();
            OnBoardingIllustrationFragment fragment = (OnBoardingIllustrationFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity than the one the existing wrapper was
        // built on, since the wrapper is never rebuilt.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            // Nothing is injected into this fragment; only the component and fragment types are checked.
            SavedStateRegistry injector = (SavedStateRegistry) generatedComponent();
            OnBoardingIllustrationFragment fragment = (OnBoardingIllustrationFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked null check avoids synchronizing on every call; the second check inside
        // componentLock stops two threads that both saw null from creating two managers.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // The component is fetched from the manager on every call rather than stored here.
        return generatedComponent.generatedComponent();
    }

    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through this clone gives views the fragment's Hilt context instead of the
        // plain host context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Creates the component manager on first use.
     */
    private void initComponentManager() {
        // The null check makes creation one-time, so a wrapper built on the first attach stays for
        // the life of the instance.
        if (componentManager == null) {
            Context parentContext = super.getContext();
            componentManager =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
            // The flag is read once, here, and decides the behavior of getContext after detach.
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, the result is null unless the flag was true at creation; in that
        // case the wrapper already exists and is returned unchanged.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so Hilt-provided view models are
        // available to this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lock guarding the lazy creation of the component manager.
    public final Object componentLock = new Object();

    // Makes sure the injection step runs only once.
    public boolean injected = false;
}
