// Stand-in for ExoPlayer event dispatch runnable (bundled in an ads SDK) (SDK not served): members called by app/session/SessionController.kt
package runnables;

import app.session.SessionController;
import updates.Update;

public class UpdateRunnable implements Runnable {
    public final SessionController dispatcher;
    public final Update update;
    public final int kind;

    public UpdateRunnable(SessionController dispatcher, Update update, int kind) {
        this.dispatcher = dispatcher;
        this.update = update;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
