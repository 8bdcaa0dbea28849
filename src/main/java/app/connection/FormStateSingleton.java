/*
 * Defines three separately constructed FormState constants, each created once when the class
 * loads.
 */
package app.connection;

public final class FormStateSingleton extends FormState {
    public static final FormStateSingleton INSTANCE = new FormStateSingleton();
    public static final FormStateSingleton second = new FormStateSingleton();
    public static final FormStateSingleton third = new FormStateSingleton();
}
