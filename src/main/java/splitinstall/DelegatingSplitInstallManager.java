/*
 * Forwards each SplitInstallManager call to one of two delegates, which current() chooses again on
 * every call. All three providers are cast to PlayCoreProviderHolder and read through
 * getManager(). The selector's value is only tested for null: the secondary delegate is picked
 * when it is present and the primary otherwise. The class keeps no state apart from the three
 * final providers. A register and a later unregister therefore reach the same delegate only if the
 * selector's value has not changed between them.
 */
package splitinstall;

import androidx.navigation.dynamicfeatures.fragment.ui.ConfirmationDialogLauncher;
import app.playcore.PlayCoreProvider;
import app.playcore.PlayCoreProviderHolder;
import app.session.SessionController;
import java.util.Set;
import tasks.Task;

public final class DelegatingSplitInstallManager implements SplitInstallManager {
    public final PlayCoreProvider primaryProvider;
    public final PlayCoreProvider secondaryProvider;
    public final PlayCoreProvider selectorProvider;

    public DelegatingSplitInstallManager(PlayCoreProvider primary, PlayCoreProvider secondary, PlayCoreProvider strategy) {
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.selectorProvider = strategy;
    }

    @Override
    public final Task resolve(SessionController sessionController) {
        return current().resolve(sessionController);
    }

    @Override
    public final void register(PlayCoreListener state) {
        current().register(state);
    }

    @Override
    public final Set getInstalledModules() {
        return current().getInstalledModules();
    }

    @Override
    public final Task getModuleInfo(int sessionId) {
        return current().getModuleInfo(sessionId);
    }

    @Override
    public final void unregister(PlayCoreListener state) {
        current().unregister(state);
    }

    @Override
    public final boolean requestInstall(PlayCoreUpdate adCall, ConfirmationDialogLauncher callback) {
        return current().requestInstall(adCall, callback);
    }

    // The secondary delegate is used once the selector provides a value, the primary one otherwise.
    public final SplitInstallManager current() {
        PlayCoreProvider strategy = this.selectorProvider;
        // The cast throws ClassCastException if a provider is not a PlayCoreProviderHolder.
        Object obj = ((PlayCoreProviderHolder) strategy).getManager();
        if (obj != null) {
            PlayCoreProvider provider = this.secondaryProvider;
            Object obj2 = ((PlayCoreProviderHolder) provider).getManager();
            // The delegate's value is cast without a null check. A null manager reaches the
            // forwarding method, which then throws NullPointerException.
            return (SplitInstallManager) obj2;
        }
        PlayCoreProvider provider2 = this.primaryProvider;
        Object obj3 = ((PlayCoreProviderHolder) provider2).getManager();
        return (SplitInstallManager) obj3;
    }
}
