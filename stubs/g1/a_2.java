// Stand-in for an obfuscated SDK internal (Kotlin collections internal constant; the library is not part of this build): members called by id/AppHelper.java
package g1;

public final class a_2 {
    public static final int d = 0;

    private a_2() {
    }
}
