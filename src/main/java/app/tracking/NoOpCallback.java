/*
 * Memberless ActionType; use the shared instance instead of creating new ones.
 */
package app.tracking;

public final class NoOpCallback implements ActionType {
    /** Shared instance. */
    public static final NoOpCallback instance = new NoOpCallback();
}
