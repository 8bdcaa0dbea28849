// Stand-in for an obfuscated SDK internal (Glide 4 model loader; the library is not part of this build): members called by id/AppHelper.java
package h0;

public class i0_2 extends x {
    public final x inner;
    public final int kind;

    public i0_2(x inner, int kind) {
        this.inner = inner;
        this.kind = kind;
    }
}
