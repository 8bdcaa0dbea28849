// Stand-in for an obfuscated SDK internal (package z4, the click URL owner; the library is not part of this build): members called by id/SdkLogger.java
package z4;

import android.net.Uri;

public class b {
    public boolean p;
    public Object B;
    public Object C;
    public String y;
    public final Opener o = new Opener();

    /** Whether the URI belongs to one of the given hosts (B) and paths (C); none are known here. */
    public static boolean Q3(Uri uri, Object hosts, Object paths) {
        return false;
    }

    /** The URI with the given query parameter added. */
    public static Uri R3(Uri uri, String name, String value) {
        return uri.buildUpon().appendQueryParameter(name, value).build();
    }

    public static final class Opener {
        public void a(String url, Object extra) {
        }
    }
}
