/*
 * Base for tasks that push a JSON payload to a set of view ids, keeping the payload and a
 * timestamp for subclasses to compare against node state.
 */
package app.tasks;

import app.session.SessionController;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonRequestTask extends BaseTask {
    public final JSONObject payload;

    public final HashSet ids;

    public final long timestamp;

    public JsonRequestTask(SessionController host, HashSet ids, JSONObject payload, long timestamp) {
        super(host);
        // ids is copied, so later changes to the caller's set do not change which views this task
        // targets.
        this.ids = new HashSet<>(ids);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
