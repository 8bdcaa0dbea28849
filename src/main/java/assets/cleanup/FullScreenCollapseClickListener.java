/*
 * Handles a click in the full-screen ad activity by collapsing the ad back to its in-read
 * placement. The click detaches the InReadAd from its container and empties the full-screen media
 * view. It then sends a notifyFullscreenCollapsed() script through the ad's core, binds the ad
 * again through adCore.a, lets the window fit system windows and show system bars, and finishes
 * the activity. The activity's binding must be assigned before a click, or a Kotlin
 * uninitialized-property exception is thrown.
 */
package assets.cleanup;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.databinding.SearchBarBinding;

import kotlin.jvm.internal.Intrinsics;

import tv.teads.sdk.TeadsFullScreenActivity;
import tv.teads.sdk.renderer.MediaView;

public final class FullScreenCollapseClickListener implements View.OnClickListener {
    public final InReadAd inReadAd;
    public final tv.teads.sdk.core.h_2 adCore;
    public final TeadsFullScreenActivity activity;

    public FullScreenCollapseClickListener(TeadsFullScreenActivity activity, tv.teads.sdk.core.h_2 adCore, InReadAd inReadAd) {
        this.activity = activity;
        this.adCore = adCore;
        this.inReadAd = inReadAd;
    }

    @Override
    public final void onClick(View view) {
        SearchBarBinding searchBarBinding = this.activity.q;
        if (searchBarBinding == null) {
            // Both binding reads throw here when the binding is unassigned, so a click before
            // assignment ends in an exception rather than a partial collapse.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ViewGroup mediaView = (MediaView) searchBarBinding.searchEditText;
        Intrinsics.checkNotNullExpressionValue(mediaView, "binding.teadsMediaViewFullScreen");
        // Unregistering comes before removeAllViews, so the full-screen media view is empty before
        // the ad is bound to its in-read placement again.
        this.inReadAd.unregisterContainerView$sdk_prodRelease();

        mediaView.removeAllViews();

        InReadAd ad = this.inReadAd;
        ad.getAdCore().b_4.c(tv.teads.sdk.core.e_2.c("notifyFullscreenCollapsed()"));

        // hand the ad back to its in-read placement
        this.adCore.a.bind(ad);
        // The window fits system windows again and the system bars are shown before finish()
        // closes the activity.
        WindowCompat.setDecorFitsSystemWindows(this.activity.getWindow(), true);

        Window window = this.activity.getWindow();
        SearchBarBinding searchBarBinding2 = this.activity.q;
        if (searchBarBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view2 = searchBarBinding2.root;
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, (RelativeLayout) view2);
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.systemBars());

        this.activity.finish();
    }
}
