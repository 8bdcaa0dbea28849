// Stand-in for an obfuscated SDK internal (Facebook SDK configuration; the library is not part of this build): members called by id/AppHelper.java
package app.dispatch3;

public class p_2 {
    public static final Defaults d = new Defaults();

    public static final class Defaults {
        public p_2 g() {
            return new p_2();
        }
    }
}
