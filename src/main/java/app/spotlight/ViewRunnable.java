/*
 * Runnable that applies one fixed action to a view, chosen by kind at construction: 0 shows it, 1
 * removes it from layout, and 2, 3 and any other value each pass the view to a different helper.
 */
package app.spotlight;

import android.view.View;

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import io.didomi.sdk.hf_2;
import io.didomi.sdk.ig_2;
import io.didomi.sdk.od_2;

import runtime.RuntimeChecks;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                int defaultZero = SpotlightFragment.DEFAULT_ZERO;
                RuntimeChecks.checkNotNullParameter(this.view, "$view");
                // 0 is View.VISIBLE.
                this.view.setVisibility(0);
            }
            case 1 -> {
                int defaultZero = SpotlightFragment.DEFAULT_ZERO;
                RuntimeChecks.checkNotNullParameter(this.view, "$view");
                // 8 is View.GONE, so the view also gives up its layout space.
                this.view.setVisibility(8);
            }
            case 2 -> hf_2.i(this.view);
            case 3 -> ig_2.c(this.view);
            default -> od_2.f(this.view);
        }
    }
}
