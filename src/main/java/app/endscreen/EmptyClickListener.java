/*
 * Click listener that does nothing. It holds no state, so one shared instance serves every caller.
 */
package app.endscreen;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
