// Stand-in for an obfuscated SDK internal (Glide 4 model loader; the library is not part of this build): members called by id/AppHelper.java
package h0;

public class e_2 extends x {
    public final Object factory;
    public final int kind;

    public e_2(Object factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }
}
