// Stand-in for an SDK-internal state (SDK not served): members called by android/support/v4/media/h_2.java
package lifecycle;

public class OptInResetState {
}
