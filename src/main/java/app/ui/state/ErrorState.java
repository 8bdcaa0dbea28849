/*
 * Base for error states, holding a layout resource and button id; extraId is always null.
 */
package app.ui.state;

public abstract class ErrorState {

    public final int layoutRes;
    public final int buttonId;
    public final Integer extraId = null;

    public ErrorState(int layoutRes, int buttonId) {
        this.layoutRes = layoutRes;
        this.buttonId = buttonId;
    }
}
