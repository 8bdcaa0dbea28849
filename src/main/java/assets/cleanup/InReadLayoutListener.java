/*
 * Waits for a global layout pass, then ties an InReadAd to the lifecycle of the view tree that
 * shows it. For the full-screen activity the lifecycle is looked up from the activity's media
 * view. For an InReadAdView, a successful registration also makes the view report its integration
 * type. Each branch removes the listener before registering, so it fires for a single layout pass.
 */
package assets.cleanup;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewKt;

import app.databinding.SearchBarBinding;

import kotlin.jvm.internal.Intrinsics;

import tv.teads.sdk.TeadsFullScreenActivity;
import tv.teads.sdk.renderer.InReadAdView;
import tv.teads.sdk.renderer.MediaView;

public final class InReadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InReadAd inReadAd;
    public final KeyEvent.Callback callback;
    // 0: callback is the full-screen activity, otherwise the in-read view
    public final int mode;

    public InReadLayoutListener(KeyEvent.Callback callback, InReadAd inReadAd, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.inReadAd = inReadAd;
    }

    @Override
    public final void onGlobalLayout() {
        if (mode == 0) {
            KeyEvent.Callback callback = this.callback;
            // The casts assume the constructor was given the callback type that matches the mode;
            // a mismatch throws ClassCastException here.
            TeadsFullScreenActivity teadsFullScreenActivity = (TeadsFullScreenActivity) callback;
            SearchBarBinding searchBarBinding = teadsFullScreenActivity.q;
            if (searchBarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            View mediaView = (MediaView) searchBarBinding.searchEditText;
            Intrinsics.checkNotNullExpressionValue(mediaView, "binding.teadsMediaViewFullScreen");
            // Removing the listener first keeps later layout passes from registering the lifecycle
            // again.
            mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            SearchBarBinding searchBarBinding2 = teadsFullScreenActivity.q;
            if (searchBarBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MediaView mediaView2 = (MediaView) searchBarBinding2.searchEditText;
            Intrinsics.checkNotNullExpressionValue(mediaView2, "binding.teadsMediaViewFullScreen");
            LifecycleOwner owner = ViewKt.findViewTreeLifecycleOwner(mediaView2);
            // When no LifecycleOwner is found in the view tree, null is passed to
            // registerLifecycle, and its boolean result is not used in this branch.
            this.inReadAd.registerLifecycle(owner != null ? owner.getLifecycle() : null);
            return;
        }

        KeyEvent.Callback callback2 = this.callback;
        InReadAdView inReadAdView = (InReadAdView) callback2;
        inReadAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        InReadAd inReadAd = this.inReadAd;
        LifecycleOwner viewTreeLifecycleOwner = ViewKt.findViewTreeLifecycleOwner(inReadAdView);
        boolean registerLifecycle = inReadAd.registerLifecycle(viewTreeLifecycleOwner != null ? viewTreeLifecycleOwner.getLifecycle() : null);
        // When registerLifecycle returns false, no integration type is sent.
        if (registerLifecycle) {
            inReadAdView.notifyIntegrationType();
        }
    }
}
