// Stand-in for an obfuscated SDK internal (Facebook SDK app event enqueue task; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package androidx.browser.trusted;

public class d_2 implements Runnable {
    public d_2(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
