// Stand-in for OM SDK tree-walker task (one of three copies bundled by ad SDKs) (SDK not served): members called by app/session/SessionController.kt
package secondwalker;

import app.session.SessionController;

public class PrepareTask {
    public final SessionController host;

    public PrepareTask(SessionController host) {
        this.host = host;
    }
}
