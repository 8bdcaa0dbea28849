package app.tasks;

import android.os.AsyncTask;

import app.cache.events.EventStore;
import app.session.SessionController;

/**
 * Base async task — pins the {@link SessionController} host and an optional event store that is drained once the
 * task has finished.
 */
public abstract class BaseTask extends AsyncTask {
    public EventStore callback;

    public final SessionController host;

    public void deliverResult(String result) {
        EventStore callback2 = this.callback;
        if (callback2 != null) {
            // The source link is cleared before the queue is drained. With no event store
            // attached, nothing happens.
            callback2.source = null;
            callback2.drainQueue();
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        // The background result is always cast to String.
        deliverResult((String) obj);
    }

    public BaseTask(SessionController host) {
        this.host = host;
    }
}
