/*
 * Abstract base that only requires subclasses to implement recycle.
 */
package app.ui.listeners;

public abstract class BaseZoneHolder {

    public abstract void recycle();
}
