// Stand-in for an obfuscated SDK internal (Glide 4 model loader registry; the library is not part of this build): members called by id/AppHelper.java
package h0;

public class f0_2 {
    /** The loader for the given model and data classes; none is registered here. */
    public x b(Class modelClass, Class dataClass) {
        return new x();
    }
}
