/*
 * Lets a player reset a progress display or push it a new position.
 */
package playercontrols;

public interface ProgressControl {
    void reset();

    void setPosition(long position);
}
