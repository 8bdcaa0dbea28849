// Stand-in for Open Measurement SDK friendly obstruction purpose (SDK not served): members called by android/support/v4/media/h_2.java
package obstruction;

public enum ObstructionKind {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
