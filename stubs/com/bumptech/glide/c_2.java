// Stand-in for an obfuscated SDK internal (Glide 4 internals; the library is not part of this build): members called by id/AppHelper.java, ads/DataHolder.kt and android/support/v4/media/h_2.java
package com.bumptech.glide;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final Object owner;
    public final int kind;
    public final List<Object> observers = new ArrayList<>();

    public c_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Registers an observer of this object's changes. */
    public void r(Object observer) {
        observers.add(observer);
    }

    /** Starts a request with options for callback; the stand-in starts nothing. */
    public static void q(Context context, Object options, Object callback) {
    }
}
