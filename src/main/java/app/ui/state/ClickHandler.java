package app.ui.state;

import android.view.View;

import com.quarilor.android.presentation.common.custom.CustomToolbar;

import io.didomi.sdk.bi_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Function0 action;

    public ClickHandler(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Function0 action = this.action;
        // Mode 0 accepts a null action and then does nothing. Modes 1 and 2 pass the action to
        // Intrinsics.checkNotNullParameter with their own label before invoking it. Any other mode forwards the action and
        // the clicked view to bi_2.c.
        switch (mode) {
            case 0:
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 1:
                int i = CustomToolbar.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(action, "$backAction");
                action.invoke();
                return;
            case 2:
                int i2 = CustomToolbar.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(action, "$titleAction");
                action.invoke();
                return;
            default:
                bi_2.c(action, view);
                return;
        }
    }
}
