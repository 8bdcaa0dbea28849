// Stand-in for an obfuscated SDK internal (Facebook SDK app settings; the library is not part of this build): members called by id/AppHelper.java
package l1;

import app.dispatch3.p_2;

public class y {
    public p_2 e;
}
