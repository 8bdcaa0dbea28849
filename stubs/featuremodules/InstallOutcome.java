// Stand-in for Play Core split install request (SDK not served): members called by app/session/SessionController.kt
package featuremodules;

import java.util.Map;

public class InstallOutcome {
    public final Integer sessionId;
    public final Map<?, ?> errorCodes;

    public InstallOutcome(Integer sessionId, Map<?, ?> errorCodes) {
        this.sessionId = sessionId;
        this.errorCodes = errorCodes;
    }
}
