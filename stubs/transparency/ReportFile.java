// Stand-in for Smart AdServer transparency report attachment (SDK not served): members called by app/session/SessionController.kt
package transparency;

public class ReportFile {
    public final String name;
    public final byte[] data;

    public ReportFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
