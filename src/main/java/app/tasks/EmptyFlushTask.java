/*
 * Background task that clears the host's stored JSON payload and returns null;
 * BaseTask.deliverResult then drains the event store if one is set.
 */
package app.tasks;

import app.session.SessionController;

public final class EmptyFlushTask extends BaseTask {
    protected EmptyFlushTask(SessionController host) {
        super(host);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        this.host.setJsonPayload(null);
        return null;
    }
}
