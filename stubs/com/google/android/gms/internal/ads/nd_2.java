// Stand-in for Firebase Crashlytics internal class renamed into the Mobile Ads package, pending report argument (SDK not served): members called by app/connection2/MultiTask.java, smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class nd_2 {
    public Object b_4 = new java.util.LinkedHashMap();
    public Object c = new java.util.HashMap();
    public String d;
    public String e;
    public android.content.Context f;
    public Object h;
    public java.io.File i;
}
