// Stand-in for Firebase Analytics (measurement) internal, event name mapping (SDK not served): members called by android/support/v4/media/h_2.java
package eventnames;

public final class ParamKeys {
    private ParamKeys() {
    }

    /** The entry of to at the index of name in from, or null. */
    public static String mapName(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
