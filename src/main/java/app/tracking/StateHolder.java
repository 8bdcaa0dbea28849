/*
 * Holds one state value, built once when each holder is created.
 */
package app.tracking;

public final class StateHolder {
    public final ci.c_2 state = x0.i_2.j(new LifecycleObserverSetupAction(null));
}
