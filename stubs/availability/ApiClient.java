// Stand-in for Play services API client (SDK not served): members called by app/session/SessionController.kt
package availability;

public interface ApiClient {
    int minVersion();
}
