// Stand-in for an obfuscated SDK internal interface (package g8, not part of this build),
// implemented by the app's logger class: receives one transform id.
package g8;

public interface g_2 {
    void d(int transform, f_2 id);
}
