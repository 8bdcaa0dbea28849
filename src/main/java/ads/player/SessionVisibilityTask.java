package ads.player;

import app.measurement.AdSession;

/**
 * App-side task. Kind 7 records on the measurement session whether its ad is on screen.
 */
public final class SessionVisibilityTask implements Runnable {
    public final Object session;
    public final boolean visible;
    public final int kind;

    public SessionVisibilityTask(Object session, boolean visible, int kind) {
        this.session = session;
        this.visible = visible;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((AdSession) session).visible = visible;
        }
    }
}
