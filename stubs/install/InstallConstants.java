// Stand-in for Play Core split install internal, constants (SDK not served): members called by app/connection2/MultiTask.java
package install;

public final class InstallConstants {
    public static int flag;

    private InstallConstants() {
    }
}
