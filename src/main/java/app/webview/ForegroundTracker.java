/*
 * Records when the app comes to the foreground and, when enabled, copies that time into every
 * registered view's state. setForeground acts only on a false-to-true change and keeps the new
 * date only if it is later than the stored one. The latest flag is stored on every call, so
 * repeated true calls change nothing.
 */
package app.webview;

import focus.FocusWatcher;
import time.TimeSource;
import tracking.ViewNode;
import viewstate.ViewState;

import java.util.Collection;
import java.util.Date;

public final class ForegroundTracker implements ForegroundListener {
    public static final ForegroundTracker defaultInstance = new ForegroundTracker(new FocusWatcher(1));
    public final FocusWatcher process;
    /**
     * False by default. While false, foreground times are still recorded but are not pushed to the
     * views.
     */
    public boolean enabled;
    public final TimeSource state;
    /**
     * Null until the first foreground transition.
     */
    public Date foregroundedAt;
    public boolean foreground;

    public ForegroundTracker(FocusWatcher process) {
        TimeSource state = new TimeSource(3);
        this.process = process;
        this.state = state;
    }

    @Override
    public final void setForeground(boolean isForeground) {
        if (!this.foreground && isForeground) {
            Date date;
            // every mode takes the current date here
            switch (this.state.mode) {
                case 2:
                    date = new Date();
                    break;
                default:
                    date = new Date();
                    break;
            }
            final Date last = this.foregroundedAt;
            // A new date that is not after the stored one, such as an equal clock reading, leaves
            // the stamp and the views unchanged.
            if (last == null || date.after(last)) {
                this.foregroundedAt = date;
                if (this.enabled) {
                    for (ViewNode node : (Collection<ViewNode>) ViewRegistry.INSTANCE.getViews()) {
                        ViewState viewState = node.state;
                        Date current = this.foregroundedAt;
                        // Each view gets its own clone, so a later change to one Date cannot reach
                        // the tracker or the other views.
                        viewState.updateLastActivity(current != null ? (Date) current.clone() : null);
                    }
                }
            }
        }
        // Updated after the check, so the next call compares against this call's flag.
        this.foreground = isForeground;
    }
}
