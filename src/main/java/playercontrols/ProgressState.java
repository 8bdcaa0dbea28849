/*
 * Mutable progress figures shared by ProgressBarView's update and drawing code.
 */
package playercontrols;

public final class ProgressState {
    public double duration;
    public double progress;
    public double position;
    public double pendingDelta;
    public double lastUpdateTime;
}
