// Stand-in for Firebase Analytics (measurement) internal, event evaluator (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

import sdk.EventEvaluation;

public class h0_2 {
    public final EventEvaluation c = new EventEvaluation();

    /** Whether the evaluator changed the event; the stand-in evaluates nothing. */
    public boolean b(b event) throws zzd {
        return false;
    }
}
