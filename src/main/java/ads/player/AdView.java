package ads.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.mediation2.AdData;
import ad.mediation2.AdType;
import ad.mediation2.PlacementKey;
import viewability.ExposureState;

/**
 * Base view of the display ad formats (banner, interstitial). This build has no ad server: each ad
 * call is recorded in {@link #requests}; an interstitial gets a plain placeholder ad, every other
 * format is answered "no ad to deliver", so its view stays empty.
 */
public abstract class AdView extends FrameLayout {
    public AdCallback sessionController;
    public PlacementKey placementKey;
    public AdData currentAd;
    public boolean closed;
    public boolean completed;
    public Object loadHandler;
    public final Object handlerLock = new Object();
    public Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ResultCallback> stateCallbacks = new ArrayList<>();
    private final MraidController mraidController = new MraidController(this);
    private FrameLayout expandParentContainer;
    private int state;
    private boolean attached;
    private int refreshInterval;
    private int parallaxMarginTop;
    private int parallaxMarginBottom;
    private int parallaxOffset;

    public AdView(Context context) {
        super(context);
    }

    public final void setStateCallback(ResultCallback callback) {
        synchronized (stateCallbacks) {
            stateCallbacks.clear();
            stateCallbacks.add(callback);
        }
    }

    public final void addStateCallback(ResultCallback callback) {
        synchronized (stateCallbacks) {
            stateCallbacks.add(callback);
        }
    }

    public AdData getCurrentAdElement() {
        return currentAd;
    }

    public abstract AdType getExpectedFormatType();

    public boolean isInterstitial() {
        return false;
    }

    /** The ad calls made, in order: format, then site/page/format ids and targeting. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** Asks for an ad; without an ad server only an interstitial gets one, a placeholder. */
    public void loadAd(PlacementKey placement, AdCallback adCallback, boolean refresh) {
        this.placementKey = placement;
        requests.add(getExpectedFormatType() + " " + placement.version + "/" + placement.refreshMs + "/"
                + placement.floorPrice + "/" + placement.tag);
        if (adCallback == null) {
            return;
        }
        if (getExpectedFormatType() == AdType.INTERSTITIAL) {
            AdData placeholder = new AdData();
            placeholder.title = "Advertisement";
            placeholder.expiryTime = System.currentTimeMillis() + 60 * 60 * 1000L;
            adCallback.onElementLoaded(placeholder);
        } else {
            adCallback.onFailure(new SASNoAdToDeliverException("No ad to deliver or invalid ad request parameters"));
        }
    }

    public synchronized void close() {
        this.closed = true;
    }

    public synchronized void markCompleted() {
        this.completed = true;
    }

    /** Forgets the current ad. */
    public void cleanup() {
        this.currentAd = null;
        removeAllViews();
    }

    public void onReset() {
        this.currentAd = null;
        this.closed = false;
    }

    /** Forgets the current ad so the view can be reused. */
    public void reset() {
        cleanup();
        onReset();
    }

    /** Whether the view sits in a visible container. */
    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void onViewAttached(View view) {
    }

    public void onViewDetached(View view) {
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void onHidden() {
    }

    /** Takes the view off screen. */
    public void dismiss() {
        hide();
    }

    public void closeView() {
        cleanup();
        dismiss();
    }

    /** Releases the view for good. */
    public void destroy() {
        cleanup();
        synchronized (handlerLock) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
    }

    public void addAdView(View view) {
        if (view != null) {
            addView(view);
        }
    }

    public void removeAdView(View view) {
        if (view != null) {
            removeView(view);
        }
    }

    /** Runs the task now when on the main thread (and not forced to post), otherwise posts it. */
    public final void runOnMainThread(boolean post, Runnable task) {
        if (!post && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        synchronized (handlerLock) {
            if (handler != null) {
                handler.post(task);
            }
        }
    }

    public synchronized void reportEvent(int mode) {
    }

    public void applyState(ExposureState exposureState) {
    }

    /** Records the new state and tells the state callbacks. */
    public synchronized void setState(int state) {
        this.state = state;
        ArrayList<ResultCallback> callbacks;
        synchronized (stateCallbacks) {
            callbacks = new ArrayList<>(stateCallbacks);
        }
        AdStateChange event = new AdStateChange(state);
        for (ResultCallback callback : callbacks) {
            callback.onResult(event);
        }
    }

    public void loadContent(String html, int width, int height, int x, int y, boolean expandable, boolean resizable,
            boolean closeButton, String baseUrl, boolean fullscreen) {
    }

    public MraidController getMRAIDController() {
        return mraidController;
    }

    /** The view measured for viewability: the ad view itself. */
    public View getMeasuredAdView() {
        return this;
    }

    /** Where an expanded ad is shown: the content frame of the view's activity, if any. */
    public FrameLayout getExpandParentContainer() {
        if (expandParentContainer != null) {
            return expandParentContainer;
        }
        View root = getRootView();
        View content = root != null ? root.findViewById(android.R.id.content) : null;
        return content instanceof FrameLayout ? (FrameLayout) content : null;
    }

    public void setExpandParentContainer(FrameLayout container) {
        this.expandParentContainer = container;
    }

    public void setRefreshIntervalImpl(int value) {
        this.refreshInterval = value;
    }

    public void setParallaxMarginTop(int value) {
        this.parallaxMarginTop = value;
    }

    public void setParallaxMarginBottom(int value) {
        this.parallaxMarginBottom = value;
    }

    public void setParallaxOffset(int offset) {
        this.parallaxOffset = offset;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
