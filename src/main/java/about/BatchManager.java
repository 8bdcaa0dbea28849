/*
 * Gives the account about screen its Hilt fragment component and nothing more. Attaching wraps the
 * host context once, and injection only checks the component's type. The same wrapped context is
 * then handed out by getContext and used to clone the layout inflater, so views and view models
 * made for the fragment reach that component.
 */
package about;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.account.about.ViewScoped;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the "about" account screen (AccountAboutFragment): a fragment component, a wrapped
 * context and the Hilt view model factory. Nothing is injected into the fragment itself.
 */
public abstract class BatchManager extends Fragment implements GeneratedComponentManager {
    /**
     * Created on the first attach and kept afterwards; onAttach(Activity) compares its activity
     * with any later host.
     */
    public android.content.ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so that a thread seeing it non-null outside the lock also sees the fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the cast so injection runs once even when both onAttach overloads fire for a
     * single attach.
     */
    public boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips the lock once the manager exists, and the inner one
        // stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Only checks the component type: the screen has no injected field.
            ((ViewScoped) generatedComponent()).getClass();
        }
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null; with the fix active this returns null, and with
        // it disabled the old wrapper keeps being returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to another activity would keep a wrapper of the old one,
        // so this throws an IllegalStateException instead.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone wraps the inflater's context so views inflated for this fragment resolve
        // against its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
