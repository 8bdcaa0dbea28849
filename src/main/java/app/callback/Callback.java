/*
 * Declares a single-method consumer that receives a CallbackData value when invoked.
 */
package app.callback;

public interface Callback {
    void accept(CallbackData data);
}
