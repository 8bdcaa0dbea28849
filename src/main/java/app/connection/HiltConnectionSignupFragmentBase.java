package app.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.ViewModelComponentBuilder;
import app.tracking.AnalyticsTracker;
import app.tracking.PushOptInManager;
import app.util2.AppUtils;
import com.quarilor.android.presentation.ui.connection.ConnectionSignupFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for ConnectionSignupFragment only: inject casts this to that subclass.
 */
public abstract class HiltConnectionSignupFragmentBase extends SharedElementFragment implements pe.b {

    public dagger.hilt.android.internal.managers.j_2 componentContext;
    public boolean disableContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Runs at most once, keeping the first context wrapper and disableContextFix value.
     */
    private void initComponentManager() {
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            disableContextFix = AppUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object F() {
        // Double-checked creation. Volatile plus lock give one manager even with concurrent
        // callers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void inject() {
        // Set first, so calls from both onAttach overloads inject only once.
        if (!injected) {
            injected = true;
            HiltInjectorHolder injector = (HiltInjectorHolder) F();
            ConnectionSignupFragment fragment = (ConnectionSignupFragment) this;
            // Both dependencies come from the same app component in one pass; the two fields are
            // always set together.
            AppComponent appComponent = ((ViewModelComponentBuilder) injector).appComponent;
            fragment.analyticsTracker = (AnalyticsTracker) appComponent.analyticsTrackerProvider.get();
            fragment.pushOptInManager = (PushOptInManager) appComponent.pushOptInManagerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Null while detached unless the fix is disabled; otherwise builds the wrapper on demand.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }
        initComponentManager();
        return componentContext;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ne.c_2.b(this, super.getDefaultViewModelProviderFactory());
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
        // Each inflater gets a new wrapper, separate from componentContext.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach or when re-attached to the same activity as before.
        pf.g0_2.J(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

}
