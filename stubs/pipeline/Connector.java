// Stand-in for an SDK-internal pipeline connector (SDK not served): members called by app/session/SessionController.kt
package pipeline;

public class Connector {
}
