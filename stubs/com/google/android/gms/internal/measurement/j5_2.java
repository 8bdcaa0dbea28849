// Stand-in for Play services measurement internal event wrapper value (SDK not served): members called by app/session/SessionController.kt
package com.google.android.gms.internal.measurement;

import support.EventHolder;

public class j5_2 {
    public final EventHolder event;

    public j5_2(EventHolder event) {
        this.event = event;
    }
}
