// Stand-in for an SDK-internal pipeline stage (SDK not served): members called by app/session/SessionController.kt
package pipeline;

public class Stage {
}
