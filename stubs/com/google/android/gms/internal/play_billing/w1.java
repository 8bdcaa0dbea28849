// Stand-in for a Play Billing library internal (R8-renamed protobuf-lite message, SDK internals not served):
// the billing result of a log entry (response code, debug message, reason), built by app/util2/AppHelpers.kt.
package com.google.android.gms.internal.play_billing;

public final class w1 {
    public int responseCode;
    public String debugMessage;
    public int reason;

    public static MessageBuilder l() {
        return new MessageBuilder(new w1());
    }

    public static void n(w1 message, int responseCode) {
        message.responseCode = responseCode;
    }

    public static void o(w1 message, String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public static void p(w1 message, int reason) {
        message.reason = reason;
    }
}
