/*
 * Full-size overlay for the end of video playback. It inflates the end-screen layout and wires a
 * call-to-action button and a replay button to the ad core. As a progress control, it hides itself
 * whenever a position is set. reset takes the current player frame from the bitmap delegate, blurs
 * it with RenderScript, and posts the result with this view to the UI thread. Visibility changes
 * from hide are likewise posted rather than applied directly.
 */
package app.endscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.databinding.DetailScreenBinding;

import callbacks.Callback;

import com.quarilor.android.R;

import helpers.ContextColors;

import playercontrols.ProgressControl;

import threading.UiThread;

import tv.teads.sdk.core.model.VideoAsset$Settings;

import views.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EndscreenView extends FrameLayout implements ProgressControl {
    /**
     * Holds the inflated child views so later code can reach them without repeated lookups.
     */
    public final DetailScreenBinding binding;
    /**
     * Declared as ArticleQueryCallable, but reset casts it to FunctionDelegateWrapper, so only
     * that type works here.
     */
    public final ArticleQueryCallable playerBitmap;
    public final VideoAsset$Settings.EndscreenSettings settings;

    public EndscreenView(Context context, FunctionDelegateWrapper functionDelegateWrapper, VideoAsset$Settings.EndscreenSettings endscreenSettings, CoreInputHolder coreInputHolder) {
        super(context, null, 0);
        int i;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(endscreenSettings, "settings");
        this.playerBitmap = functionDelegateWrapper;
        this.settings = endscreenSettings;
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // child of this view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.teads_player_endscreen, this, false);
        addView(inflate);
        // i2 tracks the id currently being looked up. If any lookup returns null, the nested
        // checks fall through and the error below names that id.
        int i2 = R.id.teads_endcsreen_call_button_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.teads_endcsreen_call_button_label);
        if (textView != null) {
            i2 = R.id.teads_endscreen_call_button;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.teads_endscreen_call_button);
            if (imageView != null) {
                i2 = R.id.teads_endscreen_replay;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.teads_endscreen_replay);
                if (imageView2 != null) {
                    i2 = R.id.teads_endscreen_replay_label;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.teads_endscreen_replay_label);
                    if (textView2 != null) {
                        i2 = R.id.teads_guideline_ver;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.teads_guideline_ver);
                        if (guideline != null) {
                            i2 = R.id.teads_player_background;
                            View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.teads_player_background);
                            if (findChildViewById != null) {
                                this.binding = new DetailScreenBinding((ConstraintLayout) inflate, textView, imageView, imageView2, textView2, guideline, findChildViewById);
                                // Starts hidden, so building the overlay does not cover the
                                // player.
                                ViewUtils.hide(this);
                                // The no-op listener makes the root consume taps, so they do not
                                // reach views under the overlay.
                                inflate.setOnClickListener(EmptyClickListener.instance);
                                VideoAsset$Settings.CallButton callButton = endscreenSettings.b;
                                // The call button and its label appear only when call-button
                                // settings exist and carry a label text. Otherwise both views are
                                // hidden and no click listener is set.
                                if ((callButton != null ? callButton.b : null) != null) {
                                    textView.setText(callButton != null ? callButton.b : null);
                                    imageView.setOnClickListener(new EndscreenClickListener(coreInputHolder, 0));
                                    String str = callButton != null ? callButton.a : null;
                                    // Maps the action type to an icon. For example, "shopNow"
                                    // picks the shop icon, while "learnMore", a null type and any
                                    // unknown type fall through to the learn-more icon. "download"
                                    // uses a resource given by number.
                                    if (Intrinsics.areEqual(str, "bookNow")) {
                                        i = R.drawable.teads_ic_book_now;
                                    } else if (Intrinsics.areEqual(str, "contactUs")) {
                                        i = R.drawable.teads_ic_contact;
                                    } else if (!Intrinsics.areEqual(str, "learnMore")) {
                                        if (Intrinsics.areEqual(str, "replay")) {
                                            i = R.drawable.teads_ic_replay;
                                        } else if (Intrinsics.areEqual(str, "shopNow")) {
                                            i = R.drawable.teads_ic_shop;
                                        } else if (Intrinsics.areEqual(str, "signUp")) {
                                            i = R.drawable.teads_ic_subscribe;
                                        } else {
                                            i = Intrinsics.areEqual(str, "download") ? 2131165669 : R.drawable.teads_ic_learn_more;
                                        }
                                    } else {
                                        i = R.drawable.teads_ic_learn_more;
                                    }
                                    imageView.setImageResource(i);
                                } else {
                                    ViewUtils.hide(imageView);
                                    ViewUtils.hide(textView);
                                }
                                // The replay label always comes from the settings. Replay clicks
                                // notify the ad core and then hide the end screen.
                                textView2.setText(endscreenSettings.a);
                                imageView2.setOnClickListener(new RestartClickListener(this, coreInputHolder));
                                // -1 is MATCH_PARENT for both dimensions, so the overlay fills its
                                // parent.
                                setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing. The resource name of i2 tells which
        // one.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void hide() {
        // 8 is View.GONE. When the view is already gone, nothing is posted, so repeated calls
        // queue no work.
        if (getVisibility() != 8) {
            UiThread.post(new Callback(this, 20));
        }
    }

    public final ArticleQueryCallable getPlayerBitmap() {
        return this.playerBitmap;
    }

    public final VideoAsset$Settings.EndscreenSettings getSettings() {
        return this.settings;
    }

    // Blurs the current player frame before handing it to the UI thread
    @Override // playercontrols.ProgressControl
    public final void reset() {
        Bitmap createBitmap;
        Context context = getContext();
        // The delegate may return null when no frame is available. In that case no blur runs and
        // null is posted.
        Bitmap bitmap = (Bitmap) ((FunctionDelegateWrapper) this.playerBitmap).delegate.invoke();
        if (bitmap != null) {
            // A scale factor of 1.0 keeps the frame's size: a 640x360 frame stays 640x360 after
            // rounding.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, ContextColors.roundToInt(bitmap.getWidth() * 1.0f), ContextColors.roundToInt(bitmap.getHeight() * 1.0f), false);
            // A second bitmap receives the blur output, because the blur reads one allocation and
            // writes into another.
            createBitmap = Bitmap.createBitmap(createScaledBitmap);
            RenderScript create = RenderScript.create(context);
            Intrinsics.checkNotNullExpressionValue(create, "RenderScript.create(context)");
            // U8_4 is four 8-bit channels per pixel, the layout of an ARGB_8888 bitmap.
            ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
            Intrinsics.checkNotNullExpressionValue(create2, "ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))");
            Allocation createFromBitmap = Allocation.createFromBitmap(create, createScaledBitmap);
            Intrinsics.checkNotNullExpressionValue(createFromBitmap, "Allocation.createFromBitmap(rs, inputBitmap)");
            Allocation createFromBitmap2 = Allocation.createFromBitmap(create, createBitmap);
            Intrinsics.checkNotNullExpressionValue(createFromBitmap2, "Allocation.createFromBitmap(rs, outputBitmap)");
            // ScriptIntrinsicBlur accepts radii above 0 up to 25. A radius of 20 gives a strong
            // blur near that limit.
            create2.setRadius(20.0f);
            create2.setInput(createFromBitmap);
            // forEach writes the blurred pixels into the output allocation, and copyTo moves them
            // back into createBitmap.
            create2.forEach(createFromBitmap2);
            createFromBitmap2.copyTo(createBitmap);
            // A new RenderScript context is created on every reset, so the allocations, script and
            // context are all destroyed here to free their native memory.
            createFromBitmap.destroy();
            createFromBitmap2.destroy();
            create2.destroy();
            create.destroy();
        } else {
            createBitmap = null;
        }
        // The blurred frame, or null, goes to the UI thread together with this view, since views
        // may only be changed there.
        UiThread.post(new EndscreenRunnable(0, this, createBitmap));
    }

    @Override // playercontrols.ProgressControl
    public final void setPosition(long j) {
        // Any new playback position hides the end screen.
        hide();
    }
}
