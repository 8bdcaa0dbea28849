package app.spotlight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import auth.ClientCredentials;
import components.ComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.j_2;
import app.di.AppComponent;
import app.di.ViewModelComponentBuilder;
import factories.ViewModelFactories;
import guards.StateGuards;
import helpers.AppUtils;
import app.tracking.AnalyticsTracker;
import app.tracking.ForegroundUseCase;

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

/**
 * Hilt base for SpotlightFragment. injectFragment casts this to SpotlightFragment, so any other
 * subclass fails with ClassCastException on attach.
 */
public abstract class BaseHiltFragment extends Fragment implements ComponentManager {
    public j_2 componentManager;

    public boolean contextAvailable;

    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    /**
     * The wrapper is built only on the first call. Later calls keep it, so the first context seen
     * wins.
     */
    private void initContextWrapper() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new j_2(context, this);
            this.contextAvailable = AppUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the field is volatile so other threads see a fully built
        // manager, and the lock ensures only one is created.
        if (this.fragmentComponentManager == null) {
            synchronized (this.lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    public final void injectFragment() {
        // The flag makes injection run once, because both onAttach overloads call this method.
        if (!injected) {
            injected = true;
            AdListener fragmentComponent = (AdListener) generatedComponent();

            SpotlightFragment fragment = (SpotlightFragment) this;

            ViewModelComponentBuilder component = (ViewModelComponentBuilder) fragmentComponent;

            AppComponent appComponent = component.singletonComponent;

            AnalyticsTracker analytics = (AnalyticsTracker) appComponent.analyticsTrackerProvider.get();

            fragment.environment = (ClientCredentials) appComponent.clientCredentialsProvider.get();

            fragment.adapterHelper = (ForegroundUseCase) appComponent.foregroundUseCaseProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless contextAvailable is set. Otherwise it returns the
        // wrapper, never the bare base context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a j_2 built from it and this fragment, so views inflated
        // here get that context.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 wrapper = this.componentManager;
        // Re-attaching to a different activity fails. A wrapper from an earlier attach must
        // resolve to the same activity, because retained fragments are not supported.
        StateGuards.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }
}
