// Stand-in for the Play Billing library's internal protobuf-lite message builder (SDK internals not served):
// b is the message being built, e() prepares it for a write, c() returns the built message. Used through
// w1.l() and q1_2.l() by app/util2/AppHelpers.kt.
package com.google.android.gms.internal.play_billing;

public final class MessageBuilder {
    public Object b;

    public MessageBuilder(Object b) {
        this.b = b;
    }

    public void e() {
    }

    public Object c() {
        return b;
    }
}
