/*
 * Broadcast receiver whose behaviour depends on kind. Kind 0 watches package broadcasts for the
 * Play Services package, notifies its owner repository and then unregisters itself. Other kinds
 * handle connectivity-change broadcasts by copying the owner checker's connected state into a
 * NetworkStateHolder kept in registeredContext. The only constructor shown sets kind 0, and in
 * that case registeredContext holds the Context used to register the receiver.
 */
package app.tasks2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.services.RubricRepository;

import net.monitor.ConnectivityChecker;
import net.state.NetworkStateHolder;

import sdk.common.Checks;

/// NetworkStateReceiver - Conforme o tipo, escuta a atualização do pacote do Google Play Services ou mudanças na rede.
public final class NetworkStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;
    public Object registeredContext;

    public NetworkStateReceiver(RubricRepository instance) {
        super();
        this.kind = 0;
        this.owner = instance;
    }

    /**
     * Synchronized with the null check so that after the first call the field is null and any
     * later call does nothing.
     */
    public final synchronized void unregister() {
        Context context = (Context) this.registeredContext;
        if (context != null) {
            context.unregisterReceiver(this);
        }
        this.registeredContext = null;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                Uri data = intent.getData();
                // Package broadcasts carry the package name as the scheme-specific part of the
                // data URI; a missing URI gives null, which fails the comparison.
                String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;
                if ("com.google.android.gms".equals(schemeSpecificPart)) {
                    ((RubricRepository) this.owner).onGmsPackageChanged();
                    // Unregisters after the first match so that the owner is notified only once
                    // per registration.
                    unregister();
                }
                return;
            default:
                Checks.checkNotNullParameter(context, "context");
                if (Checks.areEqual(intent != null ? intent.getAction() : null, "android.net.conn.CONNECTIVITY_CHANGE")) {
                    boolean b = ((ConnectivityChecker) this.owner).isConnected();
                    // In this branch registeredContext holds the state holder, not a Context.
                    final NetworkStateHolder stateHolder = (NetworkStateHolder) this.registeredContext;
                    // When the holder's reference no longer points to anything, the holder is
                    // released instead of updated.
                    if (stateHolder.reference.get() == null) {
                        stateHolder.release();
                    } else {
                        stateHolder.connected = b;
                    }
                    return;
                }
                return;
        }
    }
}
