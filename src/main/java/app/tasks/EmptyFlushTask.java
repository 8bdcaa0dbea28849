package app.tasks;

/**
 * Clears the host's stored JSON payload in the background and returns no result.
 */
public final class EmptyFlushTask extends BaseTask {
    protected EmptyFlushTask() {
        super(null);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        this.host.setJsonPayload(null);
        return null;
    }
}
