// Stand-in for an obfuscated SDK internal (Facebook SDK app settings manager; the library is not part of this build): members called by id/AppHelper.java
package app.dispatch3;

public final class a0_2 {
    public static final a0_2 a = new a0_2();

    /** The settings fetched for the application; none are fetched here. */
    public static l1.y b(String applicationId) {
        return null;
    }
}
