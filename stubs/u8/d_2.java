// Stand-in for an obfuscated SDK internal (Facebook SDK graph request factory; the library is not part of this build): members called by id/AppHelper.java
package u8;

import w0.y;

public final class d_2 {
    private d_2() {
    }

    public static y u(Object accessToken, String path, Object parameters, Object callback) {
        return new y();
    }
}
