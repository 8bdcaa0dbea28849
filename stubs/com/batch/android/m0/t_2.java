// Stand-in for an obfuscated SDK internal (Facebook SDK periodic flush task; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package com.batch.android.m0;

public class t_2 implements Runnable {
    public t_2(int kind) {
    }

    @Override
    public void run() {
    }
}
