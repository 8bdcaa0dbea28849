/*
 * Enumerates four obstruction categories: video controls, close button, not visible and other.
 */
package app.measurement;

public enum ObstructionType {

    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER,
}
