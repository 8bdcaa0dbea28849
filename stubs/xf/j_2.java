// Stand-in for an obfuscated library internal (a Kotlin reflection value built from a descriptor; the shrunk build merged its lambda into the app): members called by app/article/pager/StatusBarStyleLambda.kt
package xf;

import yf.c0_2;

public class j_2 {
    public final c0_2 descriptor;
    public final boolean flag;

    public j_2(c0_2 descriptor, boolean flag) {
        this.descriptor = descriptor;
        this.flag = flag;
    }
}
