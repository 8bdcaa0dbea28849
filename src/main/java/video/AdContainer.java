/*
 * Hosts a video ad inside a RelativeLayout. The constructor builds a fixed view tree: a video area
 * with background, crop and poster images, a centered overlay with a spinner, mute button, big
 * play image, an animated indicator and a controls toolbar, and a black bottom bar that holds the
 * expand and collapse buttons. load() then fills this tree for one VideoAdElement, using either a
 * player path or a VPAID web view path, posting its setup to the main thread through the owning
 * AdView and waiting on playerLock. While the player runs, a 250 ms TimerTask guarded by
 * progressLock reports progress, and onPlaybackCompleted and onVideoEnded report completion once
 * and show the end state. Visibility, mute, audio focus, clicks and animated expand/collapse are
 * routed through the AdView and its MRAID controller, and reset() clears the per-ad views, flags
 * and native resources under the instance monitor.
 */
package video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.media.AudioManager;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.GestureDetector;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import assets.CloseButtonImages;
import ads.parcel.AdCallbackExecutor;
import collection.CallbackList;
import com.google.android.exoplayer2.PlaybackException;
import com.quarilor.android.R;
import com.smartadserver.android.library.exception.SASAdDisplayException;
import ads.MainThread;
import core.VideoEvent;
import errors.AdErrorInfo;
import gesture.SwipeGestureListener;
import logging.LogProvider;
import app.measurement.AdCloseTask;
import app.measurement.AdSession;
import app.measurement.MeasurementProvider;
import app.measurement.ViewUpdater;
import ad.mediation2.AdData;
import model.AdSnapshot;
import model.VideoAdElement;
import parsing.DurationParser;
import app.pixel.PixelManager;
import playback.VideoPlayer;
import sensor.SensorController;
import tasks.TaskRunnable;
import touch.SwipeTouchListener;
import tracking.AbstractEventTracker;
import tracking.TimedEvent;
import util.DeviceOrientation;
import util.DisplayUtils;
import vast.VastCreative;
import vr.SphericalSurfaceView;
import web.JsResultCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import kotlin.jvm.internal.Intrinsics;

/**
 * The video container is laid out above the bottom controls bar, and that bar is pinned to the
 * parent's bottom edge, so the two never overlap.
 */
public final class AdContainer extends RelativeLayout {
    public static final int DEFAULT_INT;
    /**
     * Output half of the RenderScript blur pair; see renderScript for the rule that governs all
     * four RenderScript objects.
     */
    public Allocation outputAllocation;
    public ScriptIntrinsicBlur blurScript;
    public boolean isClosing;
    /**
     * Set in load() only for a non-VPAID interstitial whose blur radius is zero or more and which
     * is not a 360 video; when true, cropImage is made visible.
     */
    public boolean showsInlineImage;
    /**
     * Set with pausedState in setViewable when the view becomes hidden while the controls report
     * not playing; reset() clears both.
     */
    public boolean isVideoPaused;
    /**
     * Together with expandRequested or VPAID mode, this gates the automatic resume (action 12) in
     * setViewable once the view is visible again.
     */
    public boolean pausedState;
    public boolean isPrepared;
    /**
     * Makes sure the completion state event and the COMPLETE tracking run at most once per load;
     * load() clears it under playerLock.
     */
    public boolean hasReportedComplete;
    /**
     * Last mute state applied by setMuted; setMuted compares against it to decide whether a MUTE
     * or UNMUTE event is tracked.
     */
    public boolean isMuted;
    public boolean isVideoEnded;
    public int playbackState;
    /**
     * Non-null exactly while progress monitoring is active; it is only read or replaced while
     * progressLock is held.
     */
    public ProgressTimerTask progressTask;
    public boolean pausedByVisibility;
    public VideoAdElement adElement;
    /**
     * Copy of the element's completion snapshot, written in onPlaybackCompleted and cleared in
     * reset(), each time under the instance monitor.
     */
    public AdSnapshot lastEndState;
    public SurfaceView surfaceView;
    public boolean isSurfaceReady;
    /**
     * Makes sure the viewable pixel is called only on the first visible transition after each
     * load(), which resets it to false.
     */
    public boolean hasPlayed;
    /**
     * Declared as View but cast to TextureView in getTextureViewBitmap, so only a TextureView may
     * be stored here.
     */
    public View textureView;
    /**
     * Parent of textureView inside the overlay; reset() removes it and clears it together with
     * textureView and surfaceTexture.
     */
    public FrameLayout fullscreenContainer;
    public GestureDetector gestureDetector;
    public Bitmap frameBitmap;
    /**
     * Optional tracker; every track call in this class checks it for null first.
     */
    public AbstractEventTracker trackingListener;
    public Bitmap overlayBitmap;
    public WebView webView;
    /**
     * Chosen in load(): true whenever a non-empty VPAID URL is present, even if a video URL is
     * present too.
     */
    public boolean isVpaid;
    /**
     * Gates every JavaScript call to the VPAID web view (resizing in onLayout, muting in setMuted)
     * and counts as readiness in setViewable.
     */
    public boolean isWebViewReady;
    /**
     * Read by load() when the web view ends up without a parent; the exact timeout message maps to
     * error type 2 and any other message to type 1.
     */
    public String vpaidErrorMessage;
    public Canvas blurCanvas;
    public AdCallbackExecutor adLoadCallback;
    public SurfaceTexture surfaceTexture;
    /**
     * Null means no player path is active; completion, viewability and muting read it under
     * playerLock.
     */
    public PlayerHolder exoPlayerHolder;
    /**
     * renderScript, blurScript, inputAllocation and outputAllocation are destroyed together in
     * reset() when renderScript is non-null, so the other three must be set whenever this one is.
     */
    public RenderScript renderScript;
    public Allocation inputAllocation;
    /**
     * -1 means the size is unknown; getTextureViewBitmap only captures a frame when both
     * dimensions are positive.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;
    /**
     * Guards the player holder and the preparation flags; load() waits on this monitor for the
     * player or web view to become ready.
     */
    public final Object playerLock = new Object();
    /**
     * Wall-clock time in milliseconds at which the current progress task was scheduled.
     */
    public long progressStartTime = -1L;
    public boolean isViewable = false;
    /**
     * Set by play(); together with pausedState it lets setViewable resume playback when the view
     * becomes visible again.
     */
    public boolean expandRequested = false;
    /**
     * Guards progressTask so that starting, stopping and the final run in onPlaybackCompleted
     * cannot interleave.
     */
    public final Object progressLock = new Object();
    /**
     * Result of the last requestAudioFocus call; 1 (AUDIOFOCUS_REQUEST_GRANTED) means focus is
     * held, and it is set to -1 after focus is abandoned.
     */
    public int audioFocusState = 0;
    public final AdView adView;
    /**
     * Derived from the AdView type here in the constructor and derived again on every handleClick.
     */
    public boolean isInterstitial;
    /**
     * Starts as the inverse of the global AdView sound flag; load() forces it to false for 360
     * videos and reset() restores the default.
     */
    public boolean isSoundAllowed;
    public final RelativeLayout videoContainer;
    public final RelativeLayout backgroundLayout;
    public final ImageView cropImage;
    public final ImageView posterImageView;
    public final RelativeLayout controlsContainer;
    public final Button expandButton;
    public final Button collapseButton;
    public AspectRatioLayout overlayLayout;
    public ProgressBar loadingProgress;
    public RotatingView muteButton;
    public ImageView bigPlayImage;
    public ImageView replayButton;
    public ToolbarStateContinuation videoControls;
    /**
     * One named timer thread that runs every progress task, at a fixed 250 ms rate.
     */
    public final Timer progressTimer;
    public final AudioManager audioManager;
    public final AudioFocusListener audioFocusListener;
    /**
     * Registered as an AdView state listener on every expand() call.
     */
    public ExpandCallback expandCallback;

    static {
        // The constant is fixed at 0.
        DEFAULT_INT = 0;
    }

    /**
     * Builds the full view hierarchy once; nothing ad-specific happens here, because load()
     * supplies the element later.
     */
    public AdContainer(final Context context, final AdView adView) {
        super(context);
        this.adView = adView;
        this.isInterstitial = adView instanceof InterstitialView;
        // Sound is allowed unless the AdView-wide default disables it.
        this.isSoundAllowed = !AdView.soundDisabledByDefault;
        this.setClickable(true);
        // Registers a listener so that state changes of the owning AdView reach this container.
        adView.addStateChangeListener(new FullscreenAdListener(this, adView));
        this.videoContainer = new RelativeLayout(context);
        this.backgroundLayout = new RelativeLayout(context);
        // Visibility 8 is View.GONE; load() switches this layout to INVISIBLE only when a
        // background image or the inline crop image applies.
        this.backgroundLayout.setVisibility(8);
        // -1 is MATCH_PARENT, so the background layer fills the whole video area.
        this.videoContainer.addView(this.backgroundLayout, new RelativeLayout.LayoutParams(-1, -1));
        this.cropImage = new ImageView(context);
        // CENTER_CROP fills the layout and crops whatever overflows it.
        this.cropImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.cropImage.setVisibility(8);
        this.backgroundLayout.addView(this.cropImage, new RelativeLayout.LayoutParams(-1, -1));
        this.posterImageView = new ImageView(context);
        // The poster view gets a fixed id, so other code can find it by that id.
        this.posterImageView.setId(R.id.sas_native_video_background_image_view);
        this.posterImageView.setVisibility(8);
        this.backgroundLayout.addView(this.posterImageView, new RelativeLayout.LayoutParams(-1, -1));
        this.controlsContainer = new RelativeLayout(context);
        this.controlsContainer.setId(R.id.sas_native_video_fullscreen_button_container);
        // -16777216 is 0xFF000000, which is opaque black.
        this.controlsContainer.setBackgroundColor(-16777216);
        this.expandButton = new Button(this.getContext());
        this.expandButton.setBackgroundResource(2131165452);
        // The 26 dp size, converted to pixels, is used both for the square buttons and for the
        // height of the bar.
        final int i = DisplayUtils.dpToPx(this.getResources(), 26);
        final RelativeLayout.LayoutParams relativeLayout$LayoutParams = new RelativeLayout.LayoutParams(i, i);
        // Rules 12 and 11 pin a button to the parent's bottom and right edges; both buttons share
        // these params and so overlap, and only one of them is shown at a time.
        relativeLayout$LayoutParams.addRule(12);
        relativeLayout$LayoutParams.addRule(11);
        this.collapseButton = new Button(this.getContext());
        this.collapseButton.setBackgroundResource(2131165453);
        // Collapse starts hidden; for VPAID, expand() and collapse() swap which of the two buttons
        // is visible.
        this.collapseButton.setVisibility(8);
        this.controlsContainer.addView(this.expandButton, relativeLayout$LayoutParams);
        this.controlsContainer.addView(this.collapseButton, relativeLayout$LayoutParams);
        final RelativeLayout.LayoutParams relativeLayout$LayoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 2 is ABOVE, so the video container ends where the controls bar begins.
        relativeLayout$LayoutParams2.addRule(2, this.controlsContainer.getId());
        this.addView(this.videoContainer, relativeLayout$LayoutParams2);
        // Full width and one button high, aligned to the bottom by rule 12.
        final RelativeLayout.LayoutParams controlsLayoutParams = new RelativeLayout.LayoutParams(-1, i);
        controlsLayoutParams.addRule(12);
        this.addView(this.controlsContainer, controlsLayoutParams);
        // The integer passed to each PlayerClickListener tells it which view was clicked.
        this.expandButton.setOnClickListener(new PlayerClickListener(this, 0));
        this.collapseButton.setOnClickListener(new PlayerClickListener(this, 1));
        this.backgroundLayout.setOnClickListener(new PlayerClickListener(this, 2));
        // The overlay is centered in the video container by rule 13 (CENTER_IN_PARENT).
        this.overlayLayout = new AspectRatioLayout(this, this.getContext());
        final RelativeLayout.LayoutParams relativeLayout$LayoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayout$LayoutParams3.addRule(13);
        this.videoContainer.addView(this.overlayLayout, relativeLayout$LayoutParams3);
        (this.loadingProgress = new ProgressBar(this.getContext())).getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        // The spinner stays hidden until setLoading(true) is called.
        this.loadingProgress.setVisibility(8);
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(13);
        this.loadingProgress.setLayoutParams(layoutParams2);
        this.overlayLayout.addView(this.loadingProgress, layoutParams2);
        final ViewGroup overlay = this.overlayLayout;
        this.muteButton = new RotatingView(this.getContext());
        // The mute button is a 40 dp square, centered vertically (15) at the right edge (11) with
        // a 5 dp right margin.
        final int i2 = DisplayUtils.dpToPx(this.getResources(), 40);
        final int i3 = DisplayUtils.dpToPx(this.getResources(), 5);
        final RelativeLayout.LayoutParams relativeLayout$LayoutParams4 = new RelativeLayout.LayoutParams(i2, i2);
        relativeLayout$LayoutParams4.addRule(15);
        relativeLayout$LayoutParams4.addRule(11);
        relativeLayout$LayoutParams4.setMargins(0, 0, i3, 0);
        this.muteButton.setVisibility(8);
        overlay.addView(this.muteButton, relativeLayout$LayoutParams4);
        // This image is shown at video end when no element follows, and load() fills it with the
        // poster image when one is given.
        this.bigPlayImage = new ImageView(this.getContext());
        final RelativeLayout.LayoutParams relativeLayout$LayoutParams5 = new RelativeLayout.LayoutParams(-1, -1);
        this.overlayLayout.addView(this.bigPlayImage, relativeLayout$LayoutParams5);
        this.replayButton = new ImageView(context);
        final AnimationDrawable rotatingImageAnimationDrawable = new AnimationDrawable();
        // Each bitmap of CloseButtonImages.frames becomes one 80 ms frame; for example, 10 frames
        // give an 800 ms cycle.
        final Bitmap[] frames = CloseButtonImages.frames;
        for (int frame = 0; frame < frames.length; frame++) {
            rotatingImageAnimationDrawable.addFrame(new BitmapDrawable(this.getResources(), frames[frame]), 80);
        }
        // Not one-shot, so the animation loops for as long as it runs.
        rotatingImageAnimationDrawable.setOneShot(false);
        // Alpha 128 out of 255 draws the animation at roughly half opacity.
        rotatingImageAnimationDrawable.setAlpha(128);
        this.replayButton.setImageDrawable(rotatingImageAnimationDrawable);
        // The indicator is a 15 dp square in the bottom-right corner with 7 dp right and bottom
        // margins.
        final int i4 = DisplayUtils.dpToPx(this.getResources(), 15);
        final RelativeLayout.LayoutParams relativeLayout$LayoutParams6 = new RelativeLayout.LayoutParams(i4, i4);
        relativeLayout$LayoutParams6.addRule(12);
        relativeLayout$LayoutParams6.addRule(11);
        final int i5 = DisplayUtils.dpToPx(this.getResources(), 7);
        relativeLayout$LayoutParams6.setMargins(0, 0, i5, i5);
        this.replayButton.setVisibility(8);
        this.overlayLayout.addView(this.replayButton, relativeLayout$LayoutParams6);
        // The drawable is handed to a main-thread task rather than used directly from here.
        this.adView.runOnMainThread(false, new TaskRunnable(23, this, rotatingImageAnimationDrawable));
        this.overlayLayout.setOnClickListener(new PlayerClickListener(this, 3));
        this.videoControls = new ToolbarStateContinuation(context);
        final RelativeLayout.LayoutParams relativeLayout$LayoutParams7 = new RelativeLayout.LayoutParams(-1, -1);
        this.videoContainer.addView(this.videoControls, relativeLayout$LayoutParams7);
        // Each call returns a new SwipeTouchListener, but all of them share the single
        // GestureDetector that is created on the first call.
        this.overlayLayout.setOnTouchListener(this.getNewOnSwipeTouchListener());
        this.setOnTouchListener(this.getNewOnSwipeTouchListener());
        this.videoControls.setOnTouchListener(this.getNewOnSwipeTouchListener());
        final ToolbarStateContinuation videoControls = this.videoControls;
        final ControlsObserver videoEventListener = new ControlsObserver(this);
        // The contains check keeps the observer from being registered twice, so it is not notified
        // twice.
        if (!videoControls.listeners.contains(videoEventListener)) {
            videoControls.listeners.add(videoEventListener);
        }
        // The toolbar's big play button is placed in the overlay so that it is centered on the
        // video.
        final ImageView bigPlayButton = this.videoControls.getBigPlayButton();
        this.overlayLayout.addView(bigPlayButton);
        this.videoControls.setInterstitialMode(this.isInterstitial);
        this.progressTimer = new Timer("SASNativeVideoProgress");
        // "audio" is Context.AUDIO_SERVICE.
        this.audioManager = (AudioManager) this.getContext().getSystemService("audio");
        this.audioFocusListener = new AudioFocusListener(this);
        new PlayerOrientationListener(this, this.getContext());
        this.expandCallback = new ExpandCallback(this);
    }

    /**
     * Static bridge that asks for a UI refresh by posting VideoAction 10 to the main thread
     * without waiting for it.
     */
    public static void requestUiRefresh(final AdContainer adContainer) {
        final VideoAction videoAction = new VideoAction(adContainer, 10);
        adContainer.adView.runOnMainThread(false, videoAction);
    }

    /**
     * Static bridge to the private initial-mute rule.
     */
    public static boolean isInitiallyMuted(final AdContainer adContainer) {
        return adContainer.getInitialMuteState();
    }

    /**
     * Finishes progress reporting and, when playback is confirmed complete, reports completion
     * once and shows the end state.
     */
    public static void onPlaybackCompleted(final AdContainer adContainer) {
        final boolean vpaid = adContainer.isVpaid;
        boolean completed = false;
        // For the player path, the pending progress task runs one final time under progressLock so
        // that the last position is reported, and then monitoring stops.
        if (!vpaid) {
            synchronized (adContainer.progressLock) {
                final ProgressTimerTask task = adContainer.progressTask;
                if (task != null) {
                    task.run();
                }
            }
            adContainer.setMonitorProgressEnabled(false);
        }
        // With no player holder, completion is assumed; if a holder is seen under playerLock, its
        // own completed flag decides instead.
        if (adContainer.exoPlayerHolder == null) {
            completed = true;
        }
        synchronized (adContainer.playerLock) {
            final PlayerHolder holder = adContainer.exoPlayerHolder;
            if (holder != null) {
                completed = holder.completed;
            }
        }
        if (completed) {
            // Only the first completion after a load fires the state event, the COMPLETE tracking
            // and the snapshot copy; onVideoEnded still runs on every completed call.
            if (!adContainer.hasReportedComplete) {
                adContainer.hasReportedComplete = true;
                adContainer.adView.fireStateChangeEvent(7);
                final AbstractEventTracker tracker = adContainer.trackingListener;
                if (tracker != null) {
                    tracker.track(VideoEvent.COMPLETE);
                }
                synchronized (adContainer) {
                    final AdSnapshot snapshot = adContainer.adElement.completionSnapshot;
                    if (snapshot != null) {
                        // A new AdSnapshot is built from the three values rather than sharing the
                        // element's object.
                        adContainer.lastEndState = new AdSnapshot(snapshot.first, snapshot.second, snapshot.third);
                    }
                }
            }
            adContainer.onVideoEnded();
        }
    }

    public static void enableProgressMonitoring(final AdContainer adContainer, final boolean b) {
        adContainer.setMonitorProgressEnabled(b);
    }

    /**
     * Builds the tracking handler with one TimedEvent per tracking URL, using offsets derived from
     * the player's duration.
     */
    public static TrackingEventHandler createTrackingEventHandler(final AdContainer adContainer, final boolean b) {
        final PlayerHolder holder = adContainer.exoPlayerHolder;
        VideoPlayer player;
        long trackingDurationMs;
        if (holder != null && (player = holder.player) != null) {
            // The duration comes from the player when one exists, and is -1 otherwise.
            trackingDurationMs = player.getDuration();
        }
        else {
            trackingDurationMs = -1L;
        }
        final VideoAdElement adElement = adContainer.adElement;
        final ArrayList<TimedEvent> list = new ArrayList<>();
        // Single-shot events are listed first and timed events after them, and each TimedEvent
        // records whether its event is single-shot.
        final ArrayList<VideoEvent> list2 = new ArrayList<>(VideoEvent.singleShotEvents);
        list2.addAll(VideoEvent.timedEvents);
        for (final VideoEvent e : list2) {
            long n2;
            if (e.equals(VideoEvent.START)) {
                n2 = 0L;
            }
            else if (e.equals(VideoEvent.FIRST_QUARTILE)) {
                n2 = (long) (trackingDurationMs * 0.25);
            }
            else if (e.equals(VideoEvent.MIDPOINT)) {
                n2 = (long) (trackingDurationMs * 0.5);
            }
            else if (e.equals(VideoEvent.THIRD_QUARTILE)) {
                n2 = (long) (trackingDurationMs * 0.75);
            }
            else {
                // Events other than START and the quartiles get -1 as their offset.
                n2 = -1L;
            }
            final String[] array = (String[]) adElement.trackingEvents.get(e.name);
            // Events that have no URL array contribute nothing to the list.
            if (array != null) {
                for (final String url : array) {
                    list.add(new TimedEvent(n2, e.name, url, VideoEvent.singleShotEvents.contains(e)));
                }
            }
        }
        final CallbackList callbackList = new CallbackList(list, 3);
        return new TrackingEventHandler(adContainer, callbackList, b);
    }

    /**
     * A negative dimension leaves that side unchanged; for example, resize(c, 300, -1) changes
     * only the width. The view must already have layout params.
     */
    public static void resize(final AdContainer adContainer, final int width, final int height) {
        final ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (width >= 0) {
            layoutParams.width = width;
        }
        if (height >= 0) {
            layoutParams.height = height;
        }
        adContainer.setLayoutParams(layoutParams);
    }

    /**
     * Static bridge to the expand/collapse animation duration.
     */
    public static long getAnimationDuration(final AdContainer adContainer) {
        return adContainer.getExpandCollapseAnimationDuration();
    }

    private long getExpandCollapseAnimationDuration() {
        final AdData currentAdElement = this.adView.getCurrentAdElement();
        // A 360 video jumps without animation (0 ms), and every other ad animates over 300 ms; the
        // current element must be a VideoAdElement, or the cast fails.
        return currentAdElement != null && ((VideoAdElement) currentAdElement).is360Video ? 0L : 300;
    }

    /**
     * Mode 0 always starts muted, mode 1 starts muted only when the ringer is silent (0) or on
     * vibrate (1), and any other mode starts unmuted. adElement must already be set.
     */
    private boolean getInitialMuteState() {
        final int muteMode = this.adElement.initialMuteMode;
        boolean b = true;
        if (muteMode != 0) {
            if (muteMode == 1) {
                final int ringerMode = this.audioManager.getRingerMode();
                if (ringerMode == 0 || ringerMode == 1) {
                    return b;
                }
            }
            b = false;
        }
        return b;
    }

    private View.OnTouchListener getNewOnSwipeTouchListener() {
        // The detector is created once and then reused by every touch listener this method
        // returns.
        if (this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this.getContext(), new SwipeGestureListener(this, 1));
        }
        return new SwipeTouchListener(this, 2);
    }

    /**
     * Returns x, y, width and height of the view, relative to the given layout,
     * or relative to the window minus the given top offset when there is no layout.
     */
    public static int[] getViewBounds(final View view, final FrameLayout frameLayout, final int n) {
        // For example, a view at window position (100, 400) inside a layout at (0, 150) yields
        // {100, 250, w, h}; with no layout and n = 50 it yields {100, 350, w, h}.
        if (frameLayout == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            final int[] array = new int[2];
            view.getLocationInWindow(array);
            return new int[] { array[0], array[1] - n, view.getWidth(), view.getHeight() };
        }
        Intrinsics.checkNotNullParameter(view, "view");
        final int[] array2 = new int[2];
        view.getLocationInWindow(array2);
        final int[] array3 = new int[2];
        frameLayout.getLocationInWindow(array3);
        return new int[] { array2[0] - array3[0], array2[1] - array3[1], view.getWidth(), view.getHeight() };
    }

    /**
     * Calls that ask for the current state do nothing. Stopping cancels the task and drops it, and
     * starting always creates a new task, because java.util.Timer refuses to schedule a task that
     * has been cancelled.
     */
    private void setMonitorProgressEnabled(final boolean b) {
        synchronized (this.progressLock) {
            final TimerTask task = this.progressTask;
            if (task != null && !b) {
                task.cancel();
                this.progressTask = null;
            }
            else if (task == null && b) {
                this.progressTask = new ProgressTimerTask(this);
                this.progressStartTime = System.currentTimeMillis();
                // The first run comes 250 ms after scheduling, and later runs follow every 250 ms.
                this.progressTimer.schedule(this.progressTask, 250L, 250L);
            }
        }
    }

    /**
     * The VPAID web view setup runs on the main thread via TaskRunnable 25, and this method does
     * not wait for it.
     */
    private void setupVPAIDWebView(final String s) {
        final TaskRunnable setupTask = new TaskRunnable(25, this, s);
        this.adView.runOnMainThread(false, setupTask);
    }

    /**
     * Returns the playback position from the player or from the VPAID script, and -1 when neither
     * exists.
     */
    public long getCurrentPosition() {
        final long[] position = new long[1];
        long currentPosition;
        if (this.exoPlayerHolder != null) {
            // Passing true makes runOnMainThread wait until task 24 has written position[0], so
            // the value can be read right after the call.
            this.adView.runOnMainThread(true, new TaskRunnable(24, this, position));
            currentPosition = position[0];
        }
        else if (this.webView != null) {
            // The script is evaluated while this thread holds resultCallback's monitor, so any
            // notify on that monitor must wait until wait() releases it.
            final JsResultCallback resultCallback = new JsResultCallback(this, position, 25);
            synchronized (resultCallback) {
                DisplayUtils.evaluateJavascript(this.webView, "instance.getCurrentTime();", resultCallback);
                // Waiting on the main thread would block the script result delivery
                if (!DisplayUtils.isMainThread()) {
                    try {
                        resultCallback.wait();
                    }
                    catch (InterruptedException ex) {
                        // An interruption restores the thread's interrupt flag and returns
                        // whatever position[0] holds at that point.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // On the main thread the method does not wait, so the result is 0 unless the script
            // callback has already written to the array.
            currentPosition = position[0];
        }
        else {
            currentPosition = -1L;
        }
        return currentPosition;
    }

    /**
     * Captures the current video frame at the video's own resolution as ARGB_8888, into a new
     * bitmap that this class does not keep. Returns null when there is no texture view, no player,
     * or no positive known size.
     */
    @Nullable
    public Bitmap getTextureViewBitmap() {
        if (this.textureView != null && this.exoPlayerHolder != null) {
            final int width = this.videoWidth;
            if (width > 0) {
                final int height = this.videoHeight;
                if (height > 0) {
                    final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    ((TextureView) this.textureView).getBitmap(bitmap);
                    return bitmap;
                }
            }
        }
        return null;
    }

    /**
     * Pushes the duration to the controls and, for close-button mode 2, turns the close delay
     * string into a delay for the AdView.
     */
    public final void onVideoDurationAvailable(final int duration) {
        this.videoControls.setVideoDuration(duration);
        final VideoAdElement adElement = this.adElement;
        final String closeDelay = adElement.closeButtonDelay;
        final boolean delayedClose = adElement.closeButtonMode == 2;
        if (closeDelay != null && closeDelay.length() > 0 && delayedClose) {
            final AdView adView = this.adView;
            if (duration > 0) {
                final long durationMs = duration;
                int delay = -1;
                if (!closeDelay.isEmpty()) {
                    int parsedDelay;
                    try {
                        // A delay ending with "%" is a percentage of the video duration
                        if (closeDelay.endsWith("%") && durationMs > 0L) {
                            final double percent = Double.parseDouble(closeDelay.substring(0, closeDelay.length() - 1));
                            if (!(percent < 0.0) && !(percent > 100.0)) {
                                parsedDelay = (int) (durationMs * percent / 100.0);
                            }
                            else {
                                parsedDelay = -1;
                            }
                        }
                        else {
                            parsedDelay = -1;
                        }
                    }
                    catch (NumberFormatException ex) {
                        parsedDelay = -1;
                    }
                    if (parsedDelay == -1) {
                        // Strings without "%" are always handed to DurationParser, and if that
                        // also returns -1 the delay stays -1.
                        parsedDelay = DurationParser.parse(closeDelay);
                        if (parsedDelay != -1) {
                            delay = parsedDelay;
                        }
                    }
                    else {
                        delay = parsedDelay;
                    }
                }
                // Both the element and the AdView receive the same delay, even when it is -1.
                this.adElement.closeButtonAppearanceDelay = delay;
                adView.setCloseButtonAppearanceDelay(delay);
            }
            // This runs even when the duration is not positive, so a mode-2 element is switched to
            // mode 0 on the first call in every case.
            this.adElement.closeButtonMode = 0;
            // A custom close button is requested for inline ads and not for interstitials.
            adView.getMRAIDController().setExpandUseCustomCloseProperty(!this.isInterstitial);
        }
    }

    /**
     * Positions the player vertically inside the view according to the element's alignment
     * setting, and does nothing when no ad is loaded.
     */
    public final void updateVerticalAlignment() {
        final VideoAdElement adElement = this.adElement;
        if (adElement != null) {
            final int alignment = adElement.verticalAlignment;
            final int orientation = DeviceOrientation.getOrientation(this.getContext());
            final AdView adView = this.adView;
            int rule;
            // Only an interstitial in orientation value 1 or 9 honors the alignment: 0 gives rule
            // 10 (ALIGN_PARENT_TOP), 2 gives rule 12 (ALIGN_PARENT_BOTTOM), and anything else
            // gives rule 15 (CENTER_VERTICAL).
            if (adView instanceof InterstitialView && (orientation == 1 || orientation == 9)) {
                if (alignment == 0) {
                    rule = 10;
                }
                else if (alignment == 2) {
                    rule = 12;
                }
                else {
                    rule = 15;
                }
            }
            else {
                rule = 15;
            }
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            // Rule 14 (CENTER_HORIZONTAL) always applies, and the new params are applied on the
            // main thread by task 26.
            layoutParams.addRule(14);
            layoutParams.addRule(rule);
            adView.runOnMainThread(false, new TaskRunnable(26, this, layoutParams));
        }
    }

    /**
     * Posts VideoAction 5 to the main thread without waiting for it.
     */
    public final void updateBackground() {
        final VideoAction videoAction = new VideoAction(this, 5);
        this.adView.runOnMainThread(false, videoAction);
    }

    /**
     * Animates this view from the AdView's current frame back to the bounds of the expand
     * placeholder.
     */
    public final void collapse() {
        if (this.isVpaid) {
            this.expandButton.setVisibility(0);
            this.collapseButton.setVisibility(8);
        }
        this.videoControls.setVisibility(8);
        final int[] heights = new int[2];
        final int[] widths = new int[2];
        final int[] from = new int[4];
        final AdView adView = this.adView;
        from[0] = adView.getLeft();
        // The top padding is subtracted so that the start rectangle uses the same vertical
        // reference as getViewBounds, which also receives that padding.
        from[1] = adView.getTop() - adView.getNeededPadding()[1];
        from[2] = adView.getWidth();
        from[3] = adView.getHeight();
        final int[] to = getViewBounds(adView.getExpandPlaceholderView(), adView.getExpandParentContainer(), adView.getNeededPadding()[1]);
        // For example, going from (0, 0, 1080, 1920) to (0, 600, 1080, 608) moves y by 600 and
        // shrinks the height by 1312, all in a single run.
        final ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this, "x", new float[] { from[0], to[0] });
        final ObjectAnimator yAnimator = ObjectAnimator.ofFloat(this, "y", new float[] { from[1], to[1] });
        widths[0] = from[2];
        widths[1] = to[2];
        final ValueAnimator widthAnimator = ValueAnimator.ofInt(widths);
        widthAnimator.addUpdateListener(new SizeAnimatorListener(this, 0));
        heights[0] = from[3];
        heights[1] = to[3];
        final ValueAnimator heightAnimator = ValueAnimator.ofInt(heights);
        heightAnimator.addUpdateListener(new SizeAnimatorListener(this, 1));
        final AnimatorSet animatorSet = new AnimatorSet();
        // x, y, width and height animate together with one shared duration, so the frame changes
        // as a unit.
        animatorSet.play(xAnimator).with(yAnimator).with(widthAnimator).with(heightAnimator);
        // The duration is 0 for 360 videos, which makes the collapse immediate.
        animatorSet.setDuration(this.getExpandCollapseAnimationDuration());
        animatorSet.addListener(new LayerAnimatorListener(this, 1));
        animatorSet.start();
    }

    /**
     * Does nothing once the controls report closed; otherwise shows the end state, settles the
     * interstitial close behavior, and hands off to a following element when there is one.
     */
    public final void onVideoEnded() {
        if (this.videoControls.isClosed()) {
            return;
        }
        final AdData nextAdElement = this.adElement.followingAdElement;
        // The big play image and the action layer appear only at the true end of the ad, meaning
        // no follow-up element and not VPAID.
        if (nextAdElement == null && !this.isVpaid) {
            this.bigPlayImage.setVisibility(0);
            this.videoControls.setActionLayerVisible(true);
        }
        this.videoControls.setPlaying(false);
        this.setLoading(false);
        // With no following element, an interstitial either closes itself or shows its close
        // button with no delay and without the custom close property.
        if (this.isInterstitial && nextAdElement == null) {
            if (this.adElement.closeOnCompletion) {
                this.adView.getMRAIDController().close();
            }
            else {
                this.adView.setCloseButtonAppearanceDelay(0);
                this.adView.getMRAIDController().setExpandUseCustomCloseProperty(false);
                this.adView.getCloseButton().setShown(true);
            }
        }
        final VideoAdElement currentAdElement = (VideoAdElement) this.adView.getCurrentAdElement();
        if (currentAdElement != null) {
            currentAdElement.isInProgress = false;
        }
        // The video is marked as completed for the AdView even when another element follows.
        this.adView.setVideoCompleted(true);
        if (nextAdElement != null && !this.isVpaid) {
            // The follow-up task is posted under handlerLock; if the AdView has no handler, the
            // following element is not started here.
            synchronized (this.adView.handlerLock) {
                final Handler handler = this.adView.handler;
                if (handler != null) {
                    handler.post(new TaskRunnable(29, this, nextAdElement));
                }
            }
        }
    }

    /**
     * The callback is registered before the MRAID expand runs, so it is in place for the state
     * change that the expand produces.
     */
    public final void expand() {
        final ExpandCallback callback = this.expandCallback;
        final AdView adView = this.adView;
        adView.addStateChangeListener(callback);
        adView.getMRAIDController().expand();
        if (this.isVpaid) {
            this.expandButton.setVisibility(8);
            this.collapseButton.setVisibility(0);
        }
    }

    /**
     * Opens the click URL or expands the ad, depending on ad type and state; b allows the fallback
     * URL when the primary one is empty.
     */
    public final void handleClick(final boolean b) {
        final AdView adView = this.adView;
        final boolean interstitial = this.isInterstitial = adView instanceof InterstitialView;
        final ToolbarStateContinuation videoControls = this.videoControls;
        // The playing state is captured before expand() runs, so the later VideoStateAction
        // receives the state from before the click.
        final boolean playing = videoControls.playing;
        if (interstitial) {
            if (!videoControls.isClosed()) {
                final String clickUrl = this.adElement.getClickUrl();
                final String fallbackClickUrl = this.adElement.fallbackClickUrl;
                // The fallback path fires its own pixel and opens without CLICK tracking;
                // otherwise the primary URL opens with tracking, and openClickUrl ignores an empty
                // URL.
                if (b && (clickUrl == null || clickUrl.length() == 0) && fallbackClickUrl != null && fallbackClickUrl.length() > 0) {
                    final String fallbackClickPixel = this.adElement.fallbackClickPixel;
                    if (fallbackClickPixel != null) {
                        final PixelManager pixelManager = PixelManager.getInstance(this.getContext());
                        if (pixelManager != null) {
                            pixelManager.callPixel(fallbackClickPixel, true);
                        }
                    }
                    this.openClickUrl(fallbackClickUrl, false);
                }
                else {
                    this.openClickUrl(clickUrl, true);
                }
            }
        }
        else if (!adView.isExpanded()) {
            final String clickUrl = this.adElement.getClickUrl();
            final boolean hasClickUrl = clickUrl != null && clickUrl.length() > 0;
            // Inline ads open the URL only when openOnClick is set and a URL exists; otherwise
            // they expand, and nothing happens when the ad is already expanded.
            if (this.adElement.openOnClick && hasClickUrl) {
                this.openClickUrl(clickUrl, true);
            }
            else {
                this.expand();
                if (!this.videoControls.isClosed()) {
                    adView.runOnMainThread(false, new VideoStateAction(this, playing, 0));
                }
            }
        }
    }

    /**
     * Each time the view is attached, it re-applies the vertical alignment and the background.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.updateVerticalAlignment();
        this.updateBackground();
    }

    /**
     * VideoAction 4 is posted to the main handler, so it runs in a later message rather than
     * inside this callback.
     */
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        MainThread.getHandler().post(new VideoAction(this, 4));
    }

    /**
     * Once the VPAID web view is ready, every layout pass sends it the size converted from pixels
     * to density-independent units, plus one.
     */
    @Override
    public final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
        if (this.isWebViewReady) {
            // For example, a width of 1080 px at density 2.75 gives 392.7, rounded to 393, plus 1,
            // so 394.
            final float width = this.webView.getWidth();
            final AdView adView = this.adView;
            final String script = "updatePlayerSize(" + (Math.round(width / adView.density) + 1) + ","
                    + (Math.round(this.webView.getHeight() / adView.density) + 1) + ");";
            DisplayUtils.evaluateJavascript(this.webView, script, null);
        }
    }

    /**
     * Holds audio focus only while playing with sound; the VPAID path never touches focus here.
     */
    public final void updateAudioFocus() {
        final AudioManager manager = this.audioManager;
        if (manager != null && !this.isVpaid) {
            final boolean playing = this.videoControls.playing;
            final AudioFocusListener listener = this.audioFocusListener;
            if (playing && !this.isMuted) {
                // Stream 3 is STREAM_MUSIC and 4 is AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, and the
                // result is stored so that focus is abandoned only after a grant.
                this.audioFocusState = manager.requestAudioFocus(listener, 3, 4);
            }
            else if (this.audioFocusState == 1) {
                manager.abandonAudioFocus(listener);
                this.audioFocusState = -1;
            }
        }
    }

    /**
     * Ignores a null or empty URL; otherwise it optionally tracks the click, marks the element as
     * no longer in progress, notifies measurement, and opens the URL.
     */
    public final void openClickUrl(final String s, final boolean b) {
        if (s == null || s.length() <= 0) {
            return;
        }
        // Both CLICK and TIME_TO_CLICK are tracked only when b is true and a tracker exists.
        if (b) {
            final AbstractEventTracker tracker = this.trackingListener;
            if (tracker != null) {
                tracker.track(VideoEvent.CLICK);
                this.trackingListener.track(VideoEvent.TIME_TO_CLICK);
            }
        }
        final AdView adView = this.adView;
        final AdData currentAdElement = adView.getCurrentAdElement();
        if (currentAdElement != null) {
            ((VideoAdElement) currentAdElement).isInProgress = false;
        }
        final AdSession session = MeasurementProvider.getInstance().getSession(adView.getMeasuredAdView());
        // The measurement task is posted only when a session with media events exists for the
        // measured view.
        if (session != null && session.mediaEvents != null) {
            MainThread.getHandler().post(new AdCloseTask(session, 5));
        }
        adView.open(s);
    }

    /**
     * Posts VideoAction 2 to the main thread without waiting for it.
     */
    public final void pause() {
        final VideoAction videoAction = new VideoAction(this, 2);
        this.adView.runOnMainThread(false, videoAction);
    }

    /**
     * Clears every per-ad view, flag and native resource while holding the instance monitor, which
     * onPlaybackCompleted also uses to guard lastEndState.
     */
    public final void reset() {
        synchronized (this) {
            // VideoAction 14 is posted before the teardown that follows and does not run within
            // it.
            this.adView.runOnMainThread(false, new VideoAction(this, 14));
            this.videoWidth = -1;
            this.videoHeight = -1;
            final FrameLayout fullscreenContainer = this.fullscreenContainer;
            if (fullscreenContainer != null) {
                this.overlayLayout.removeView(fullscreenContainer);
                this.fullscreenContainer.removeAllViews();
                this.textureView = null;
                this.fullscreenContainer = null;
                this.surfaceTexture = null;
            }
            final SurfaceView surfaceView = this.surfaceView;
            if (surfaceView != null) {
                this.overlayLayout.removeView(surfaceView);
                final SurfaceView currentSurfaceView = this.surfaceView;
                // A spherical surface stops rendering and loses its sensor listener before the
                // view is dropped.
                if (currentSurfaceView instanceof SphericalSurfaceView) {
                    final SphericalSurfaceView sphericalSurfaceView = (SphericalSurfaceView) currentSurfaceView;
                    sphericalSurfaceView.pauseRendering();
                    sphericalSurfaceView.sensorController.listener = null;
                    sphericalSurfaceView.renderer.getClass();
                }
                this.surfaceView = null;
            }
            this.isVpaid = false;
            this.isWebViewReady = false;
            this.vpaidErrorMessage = null;
            this.isVideoPaused = false;
            this.pausedState = false;
            this.pausedByVisibility = false;
            this.isSurfaceReady = false;
            this.isMuted = false;
            this.isVideoEnded = false;
            this.expandRequested = false;
            this.isSoundAllowed = !AdView.soundDisabledByDefault;
            final WebView webView = this.webView;
            if (webView != null) {
                this.overlayLayout.removeView(webView);
                // The web view is pointed at about:blank before the reference is dropped.
                this.webView.loadUrl("about:blank");
                this.webView = null;
            }
            this.loadingProgress.setVisibility(8);
            this.replayButton.setVisibility(8);
            this.bigPlayImage.setVisibility(8);
            this.videoControls.setPlaying(false);
            this.videoControls.setActionLayerVisible(false);
            this.videoControls.setReplayEnabled(true);
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
            this.backgroundLayout.setVisibility(8);
            this.posterImageView.setVisibility(8);
            this.posterImageView.setImageDrawable(null);
            this.cropImage.setVisibility(8);
            this.cropImage.setImageDrawable(null);
            // The blur objects are destroyed as a group and the group is keyed on renderScript, so
            // all four must have been created together.
            final RenderScript renderScript = this.renderScript;
            if (renderScript != null) {
                renderScript.destroy();
                this.blurScript.destroy();
                this.inputAllocation.destroy();
                this.outputAllocation.destroy();
                this.renderScript = null;
            }
            final Bitmap frameBitmap = this.frameBitmap;
            if (frameBitmap != null) {
                // Both bitmaps are recycled, which frees their pixel memory, before the references
                // are cleared.
                frameBitmap.recycle();
                this.frameBitmap = null;
            }
            final Bitmap overlayBitmap = this.overlayBitmap;
            if (overlayBitmap != null) {
                overlayBitmap.recycle();
                this.overlayBitmap = null;
            }
            this.muteButton.setVisibility(8);
            // The monitor is re-entrant, so taking it again here cannot block.
            synchronized (this) {
                this.lastEndState = null;
            }
            this.controlsContainer.setVisibility(8);
        }
    }

    /**
     * Records visibility and, for a loaded ad whose controls are not closed, pauses or resumes
     * playback, rendering and sensors to match.
     */
    public void setViewable(final boolean isViewable) {
        this.isViewable = isViewable;
        if (this.adElement == null) {
            return;
        }
        synchronized (this.playerLock) {
            final PlayerHolder holder = this.exoPlayerHolder;
            // Readiness comes from the holder's prepared flag, from the web view's readiness for
            // VPAID, and is true when neither path is set up.
            final boolean b = holder != null ? holder.prepared : this.isVpaid ? this.isWebViewReady : true;
            final VideoAdElement adElement = this.adElement;
            // True when the element does not allow playback to continue while hidden.
            final boolean b2 = adElement != null ? !adElement.continuePlaybackWhenHidden : false;
            if (!this.videoControls.isClosed()) {
                if (!isViewable) {
                    if (!this.videoControls.playing) {
                        this.isVideoPaused = true;
                        this.pausedState = true;
                    }
                    // The pause runs only when the element forbids hidden playback or the ad is
                    // expanded; action 11 is used while playing, and otherwise only audio focus is
                    // refreshed.
                    if (b2 || this.adView.isExpanded()) {
                        final SurfaceView surfaceView = this.surfaceView;
                        if (surfaceView != null && surfaceView instanceof SphericalSurfaceView) {
                            ((SphericalSurfaceView) surfaceView).pauseRendering();
                        }
                        if (this.videoControls.playing) {
                            this.adView.runOnMainThread(false, new VideoAction(this, 11));
                        }
                        else {
                            this.updateAudioFocus();
                        }
                    }
                }
                else {
                    // The viewable pixel fires once per load, on the first visible call.
                    if (!this.hasPlayed) {
                        this.hasPlayed = true;
                        final VideoAdElement element = this.adElement;
                        if (element != null) {
                            final String viewablePixelUrl = element.viewablePixelUrl;
                            if (viewablePixelUrl != null) {
                                final PixelManager pixelManager = PixelManager.getInstance(this.getContext());
                                if (pixelManager != null) {
                                    pixelManager.callPixel(viewablePixelUrl, true);
                                }
                            }
                        }
                    }
                    final SurfaceView surfaceView = this.surfaceView;
                    if (surfaceView != null && surfaceView instanceof SphericalSurfaceView) {
                        final SphericalSurfaceView sphericalSurfaceView = (SphericalSurfaceView) surfaceView;
                        sphericalSurfaceView.onResume();
                        final SensorController controller = sphericalSurfaceView.sensorController;
                        for (final Sensor sensor : (ArrayList<Sensor>) controller.sensors) {
                            // Sensor rate 1 is SENSOR_DELAY_GAME, and every sensor in the
                            // controller's list is registered again.
                            controller.sensorManager.registerListener(controller, sensor, 1);
                        }
                    }
                    // Resuming needs a requested play or VPAID mode, a recorded pause, the
                    // controls not playing, and a ready player or web view.
                    if ((this.expandRequested || this.isVpaid) && this.pausedState && !this.videoControls.playing && b) {
                        this.adView.runOnMainThread(false, new VideoAction(this, 12));
                    }
                }
            }
        }
    }

    /**
     * Applies the mute state to the player or the VPAID script; b2 asks for tracking and
     * measurement, which happen only when the state actually changes.
     */
    public final void setMuted(final boolean b, final boolean b2) {
        // For example, calling setMuted(true, true) while already muted tracks nothing, while
        // setMuted(false, true) tracks UNMUTE and reports volume 1.
        final boolean b3 = b2 && b != this.isMuted;
        this.isMuted = b;
        LogProvider.getInstance().debug("l1", "videoLayer setMuted:" + b);
        synchronized (this.playerLock) {
            // The player path applies the mute on the main thread; the VPAID path calls the script
            // directly, and only once the web view is ready.
            if (this.exoPlayerHolder != null) {
                this.adView.runOnMainThread(false, new VideoStateAction(this, b, 1));
            }
            else if (this.isWebViewReady) {
                DisplayUtils.evaluateJavascript(this.webView, b ? "instance.mute();" : "instance.unmute();", null);
            }
            if (b3) {
                final AbstractEventTracker tracker = this.trackingListener;
                if (tracker != null) {
                    tracker.track(b ? VideoEvent.MUTE : VideoEvent.UNMUTE);
                }
                final AdSession session = MeasurementProvider.getInstance().getSession(this.adView.getMeasuredAdView());
                if (session != null) {
                    final float volume = b ? 0.0f : 1.0f;
                    MainThread.getHandler().post(new ViewUpdater(session, 0, volume));
                }
            }
            // Audio focus is re-evaluated after every call, because muting gives up focus and
            // unmuting while playing requests it.
            this.updateAudioFocus();
        }
    }

    /**
     * Prepares the video or VPAID creative of the ad element and waits up to the given
     * timeout for it to be ready.
     */
    public final void load(final VideoAdElement adElement, final long n, final AdCallbackExecutor adLoadCallback) throws SASAdDisplayException {
        // The callback and the element are stored first, so the main-thread tasks posted below can
        // read them.
        this.adLoadCallback = adLoadCallback;
        this.adElement = adElement;
        this.hasPlayed = false;
        if (adElement.is360Video) {
            final Context context = this.getContext();
            final int minGlVersion = SphericalSurfaceView.minGlVersion;
            // reqGlEsVersion packs the major version in its high 16 bits, so 131072 (0x20000)
            // means OpenGL ES 2.0; older devices cannot show a 360 video.
            if (((ActivityManager) context.getSystemService("activity")).getDeviceConfigurationInfo().reqGlEsVersion < 131072) {
                throw new SASAdDisplayException("360 video format is not supported on this device");
            }
            this.isSoundAllowed = false;
        }
        // The custom close button is turned off only for an interstitial whose close button mode
        // is 0.
        final boolean b = this.isInterstitial && this.adElement.closeButtonMode == 0;
        this.adView.getMRAIDController().setExpandUseCustomCloseProperty(!b);
        final String d = this.adElement.getClickUrl();
        this.videoControls.setOpenActionEnabled(d != null && d.length() > 0);
        this.videoControls.setCurrentPosition(0);
        // Empty strings count as missing; for example, an empty video URL with a VPAID URL present
        // selects VPAID.
        String s = adElement.videoUrl;
        if (s != null && s.length() == 0) {
            s = null;
        }
        String s2 = adElement.vpaidUrl;
        if (s2 != null && s2.length() == 0) {
            s2 = null;
        }
        if (s == null && s2 == null) {
            throw new SASAdDisplayException("No video or VPAID URL available");
        }
        this.isVpaid = s2 != null;
        this.videoControls.setVPAID(this.isVpaid);
        // The readiness flags are reset and the setup is started while holding playerLock, and the
        // wait below releases that lock so the setup can complete.
        synchronized (this.playerLock) {
            this.isPrepared = false;
            this.hasReportedComplete = false;
            final String backgroundImageUrl = this.adElement.backgroundImageUrl;
            // A background image is used only by interstitials that have a non-empty background
            // URL.
            final boolean b2 = this.isInterstitial && backgroundImageUrl != null && backgroundImageUrl.length() > 0;
            this.showsInlineImage = !this.isVpaid && this.isInterstitial && this.adElement.backgroundBlurRadius >= 0 && !adElement.is360Video;
            try {
                if (this.isVpaid) {
                    if (!this.isInterstitial) {
                        this.adView.runOnMainThread(false, new VideoAction(this, 6));
                    }
                    final VideoAdElement element = this.adElement;
                    // The element's video size is used first, with its ad size as the fallback
                    // when that is not positive; if both are non-positive, the value stays
                    // non-positive.
                    if ((this.videoWidth = element.videoWidth) <= 0) {
                        final int n2 = element.width;
                        if (n2 > 0) {
                            this.videoWidth = n2;
                        }
                    }
                    if ((this.videoHeight = element.videoHeight) <= 0) {
                        final int n3 = element.height;
                        if (n3 > 0) {
                            this.videoHeight = n3;
                        }
                    }
                    this.setupVPAIDWebView(s2);
                }
                else {
                    // The player path is set up on the main thread with the callback and the video
                    // URL.
                    this.adView.runOnMainThread(false, new android.support.v4.media.h_2(this, adLoadCallback, s, 27));
                }
                final String posterImageUrl = this.adElement.posterImageUrl;
                if (posterImageUrl != null && posterImageUrl.length() > 0) {
                    final ImageView bigPlayImage = this.bigPlayImage;
                    // The poster is loaded on its own thread into the big play image; without a
                    // poster, the image is cleared.
                    new ImageLoadThread(this, posterImageUrl, bigPlayImage).start();
                }
                else {
                    this.bigPlayImage.setImageDrawable(null);
                }
                if (b2) {
                    this.posterImageView.setVisibility(0);
                    final int scaleMode = this.adElement.backgroundImageScaleMode;
                    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                    // Scale mode 0 gives CENTER_CROP, 2 gives FIT_XY, and any other value gives
                    // FIT_CENTER.
                    if (scaleMode == 0) {
                        scaleType = ImageView.ScaleType.CENTER_CROP;
                    }
                    else if (scaleMode == 2) {
                        scaleType = ImageView.ScaleType.FIT_XY;
                    }
                    this.posterImageView.setScaleType(scaleType);
                    new ImageLoadThread(this, backgroundImageUrl, this.posterImageView).start();
                    this.updateBackground();
                }
                if (this.showsInlineImage) {
                    this.cropImage.setVisibility(0);
                }
                if (b2 || this.showsInlineImage) {
                    // Visibility 4 is INVISIBLE, so the layer takes its space in the layout while
                    // staying hidden.
                    this.backgroundLayout.setVisibility(4);
                    this.updateBackground();
                }
                try {
                    // A non-positive timeout becomes wait(0), which for Object.wait means waiting
                    // with no time limit.
                    final long n4 = n > 0L ? n : 0L;
                    this.playerLock.wait(n4);
                }
                catch (InterruptedException ex) {
                }
                // For the player path, a missing holder, a stored player error, or a player that
                // is still unprepared each ends the load with its own exception.
                if (!this.isVpaid) {
                    final PlayerHolder holder = this.exoPlayerHolder;
                    if (holder == null) {
                        throw new SASAdDisplayException("SimpleExoPlayer was reset");
                    }
                    if (holder.error != null) {
                        final String message = "SimpleExoPlayer returned error: " + this.exoPlayerHolder.error;
                        final PlaybackException error = this.exoPlayerHolder.error;
                        throw new SASAdDisplayException(message, error);
                    }
                    if (!holder.prepared) {
                        throw new SASAdDisplayException("Timeout when preparing SimpleExoPlayer", 2);
                    }
                }
                else if (this.webView.getParent() == null) {
                    final int errorType = this.vpaidErrorMessage.equals("Timeout when loading VPAID creative") ? 2 : 1;
                    throw new SASAdDisplayException("Error when loading VPAID ad (" + this.vpaidErrorMessage + ")", errorType);
                }
            }
            catch (Exception ex4) {
                // The callback is cleared before the exception is built and rethrown.
                adLoadCallback.callback = null;
                final boolean isVpaid = this.isVpaid;
                // Error type 2 marks VPAID and 1 marks the player path; source 2 with the
                // creative's bitrate marks a VAST creative, and 1 with bitrate -1 marks anything
                // else.
                final int n5 = isVpaid ? 2 : 1;
                final VastCreative vastCreative = this.adElement.vastCreative;
                long bitrate;
                int source;
                if (vastCreative != null) {
                    bitrate = (long) vastCreative.bitrate;
                    source = 2;
                }
                else {
                    bitrate = -1L;
                    source = 1;
                }
                String string;
                if (isVpaid) {
                    // Concatenating with an empty string turns a null URL into the text "null"
                    // instead of throwing.
                    string = "" + this.adElement.vpaidUrl;
                }
                else {
                    string = "" + this.adElement.videoUrl;
                }
                final VideoAdElement element = this.adElement;
                final long width = element.videoWidth;
                final long height = element.videoHeight;
                final long mediaDuration = element.mediaDuration;
                final AdErrorInfo errorInfo = new AdErrorInfo(n5, source, string, bitrate, width, height, mediaDuration);
                SASAdDisplayException exception;
                // An existing SASAdDisplayException keeps its message and only gains the error
                // info; any other exception is wrapped, and a null message becomes "null".
                if (ex4 instanceof SASAdDisplayException) {
                    exception = (SASAdDisplayException) ex4;
                    exception.b = errorInfo;
                }
                else {
                    exception = new SASAdDisplayException("" + ex4.getMessage(), ex4, errorInfo);
                }
                throw exception;
            }
            // These finishing steps run only after a successful load, while playerLock is still
            // held.
            final ToolbarStateContinuation videoControls = this.videoControls;
            final VideoAdElement element = this.adElement;
            videoControls.configureCallToAction(element.callToActionType, element.callToActionLabel);
            this.updateVerticalAlignment();
            this.adView.runOnMainThread(false, new VideoAction(this, 7));
            final VideoAction videoAction = new VideoAction(this, 8);
            // VideoAction 8 is posted only for the player path.
            if (!this.isVpaid) {
                this.adView.runOnMainThread(false, videoAction);
            }
        }
    }

    /**
     * Showing the spinner also hides the playing indicator, through updatePlayingIndicator.
     */
    public final void setLoading(final boolean b) {
        this.loadingProgress.setVisibility(b ? 0 : 8);
        this.updatePlayingIndicator();
    }

    public final void play() {
        // Records the play request so that setViewable can resume playback later.
        this.expandRequested = true;
        final VideoAction videoAction = new VideoAction(this, 1);
        this.adView.runOnMainThread(false, videoAction);
    }

    public final void updatePlayingIndicator() {
        // The indicator shows only while playing in the collapsed state with no spinner visible
        // and outside VPAID mode.
        final boolean visible = this.videoControls.playing && !this.adView.isExpanded() && this.loadingProgress.getVisibility() != 0 && !this.isVpaid;
        this.replayButton.setVisibility(visible ? 0 : 8);
    }
}
