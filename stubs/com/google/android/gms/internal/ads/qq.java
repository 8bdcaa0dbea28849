// Stand-in for Mobile Ads SDK internal, ad request parameters (SDK not served): members called by app/connection2/MultiTask.java
package com.google.android.gms.internal.ads;

public class qq {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
