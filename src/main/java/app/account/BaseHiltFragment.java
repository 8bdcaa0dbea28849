/*
 * Gives a fragment Hilt injection. It lazily builds a fragment component manager, wraps the host
 * context so lookups reach that component, and injects the analytics tracker on attach. Both
 * onAttach overloads run initContextWrapper before injectIfNeeded, so the wrapper exists before
 * the component is requested. getContext and onGetLayoutInflater hand out wrapped contexts, and
 * the default view-model factory is routed through Hilt. The injection step casts this to
 * AccountFragment and throws for any other subclass.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quarilor.android.presentation.ui.account.AccountFragment;

import app.di.ViewModelComponentBuilder;
import app.tracking.AnalyticsTracker;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from the fix flag when the wrapper is built. When true, getContext builds and returns
     * the wrapper even while the fragment is detached.
     */
    public boolean hasHiltContext;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper and flag, even after
     * another attach.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the recheck under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void injectIfNeeded() {
        // The flag makes injection run once even though both onAttach overloads call this.
        if (!injected) {
            injected = true;
            // Reaches the singleton component's tracker provider by casting the generated
            // component, then stores the provided tracker on the AccountFragment field.
            FragmentScoped injector = (FragmentScoped) generatedComponent();
            ((AccountFragment) this).pianoAnalyticsManager =
                    (AnalyticsTracker) ((ViewModelComponentBuilder) injector).singletonComponent.getAnalyticsTracker().get();
        }
    }

    @Override
    public final Context getContext() {
        // When the fragment is detached and the flag is off, it reports no context instead of
        // building a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to Hilt, which returns the factory used for this fragment's
        // view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper so views inflated by this fragment see the
        // fragment's component through their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper wrapper = contextWrapper;
        // A wrapper bound to a different activity means this instance was attached to a new host.
        // checkState then throws with the message below.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
