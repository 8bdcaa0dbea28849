// Stand-in for OM SDK tree-walker task (one of three copies bundled by ad SDKs) (SDK not served): members called by app/session/SessionController.kt
package secondwalker;

import app.session.SessionController;
import java.util.HashSet;
import org.json.JSONObject;

public class EmitTask {
    public final SessionController host;
    public final HashSet<?> ids;
    public final JSONObject state;
    public final long timestamp;
    public final int kind;

    public EmitTask(SessionController host, HashSet<?> ids, JSONObject state, long timestamp, int kind) {
        this.host = host;
        this.ids = ids;
        this.state = state;
        this.timestamp = timestamp;
        this.kind = kind;
    }
}
