// Stand-in for an obfuscated Didomi consent SDK internal (SDK not served): type named by app/ui/listeners/MultiClickListener.java
package io.didomi.sdk;

public class sf_2 {
    public static class a_2 {
    }

    public static class d_2 {
    }

    public static class e_2 {
    }
}
