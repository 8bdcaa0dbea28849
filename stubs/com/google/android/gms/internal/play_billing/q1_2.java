// Stand-in for a Play Billing library internal (R8-renamed protobuf-lite message, SDK internals not served):
// a billing log entry (its result and log type), built by app/util2/AppHelpers.kt.
package com.google.android.gms.internal.play_billing;

public final class q1_2 {
    public w1 result;
    public int logType;

    public static MessageBuilder l() {
        return new MessageBuilder(new q1_2());
    }

    public static void o(q1_2 message, w1 result) {
        message.result = result;
    }

    public static void p(q1_2 message, int logType) {
        message.logType = logType;
    }
}
