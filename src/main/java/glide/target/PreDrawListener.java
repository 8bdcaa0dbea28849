/*
 * Serves two pre-draw jobs, chosen by which constructor was used. For image sizing it holds a
 * ViewSizeResolver weakly. Once the view's target size is known, it reports that size to every
 * queued request, removes itself from the observer and empties the queue. For an AdView it either
 * refreshes the layout of an unbounded CreativeSpec ad, or, for an open AdType2 ad, compares
 * screen positions of the player, pin-snap and minimise-position views to switch the minimised
 * state and realign the view. Both branches return true, so drawing is never cancelled.
 */
package glide.target;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import splitinstall.ActionDeniedMarker;

import ad.mediation2.CreativeSpec;
import ad.mediation2.AdType2;

import ads.player.AdView;

import request.SingleRequest;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    // 0: size resolver held weakly, 1: ad view
    public final int mode;
    public final Object reference;

    public PreDrawListener(ViewSizeResolver viewSizeResolver) {
        this.mode = 0;
        // The weak reference does not keep the resolver reachable while this listener stays
        // registered; once it is cleared, onPreDraw does nothing in this mode.
        this.reference = new WeakReference(viewSizeResolver);
    }

    public PreDrawListener(AdView adView) {
        this.mode = 1;
        this.reference = adView;
    }

    @Override
    public final boolean onPreDraw() {
        int i = 0;
        int i2 = this.mode;
        Object obj = this.reference;
        switch (i2) {
            case 0:
                // Level 2 is Log.VERBOSE, so this line is written only when verbose logging is
                // enabled for the ViewTarget tag.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                WeakReference weakReference = (WeakReference) obj;
                ViewSizeResolver viewSizeResolver = (ViewSizeResolver) weakReference.get();
                if (viewSizeResolver != null) {
                    ArrayList arrayList = viewSizeResolver.callbacks;
                    if (!arrayList.isEmpty()) {
                        int targetWidth = viewSizeResolver.getTargetWidth();
                        int targetHeight = viewSizeResolver.getTargetHeight();
                        boolean sizeReady = (targetWidth > 0 || targetWidth == Integer.MIN_VALUE) && (targetHeight > 0 || targetHeight == Integer.MIN_VALUE);
                        // While the size is still unknown, the listener stays installed and the
                        // check repeats on the next pre-draw.
                        if (sizeReady) {
                            // The queue is copied before iterating, so callbacks that add or
                            // remove entries during onSizeReady do not disturb the loop.
                            Iterator it = new ArrayList(arrayList).iterator();
                            while (it.hasNext()) {
                                SizeReadyCallback callback = (SizeReadyCallback) it.next();
                                ((SingleRequest) callback).onSizeReady(targetWidth, targetHeight);
                            }
                            // The listener removed is the one stored in the resolver, which
                            // getSize set to this instance when it installed it.
                            ViewTreeObserver viewTreeObserver = viewSizeResolver.view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(viewSizeResolver.sizeReadyCallback);
                            }
                            viewSizeResolver.sizeReadyCallback = null;
                            arrayList.clear();
                        }
                    }
                }
                return true;
            default:
                AdView adView = (AdView) obj;
                // An ad with a web view, a CreativeSpec type and maxSize still at
                // Integer.MAX_VALUE only gets updateLayout, and the minimise logic below is
                // skipped for it.
                if (adView.webView != null && (adView.adType instanceof CreativeSpec) && adView.maxSize == Integer.MAX_VALUE) {
                    adView.updateLayout();
                } else if ((adView.adType instanceof AdType2) && !adView.closed) {
                    int screenOrientation = ActionDeniedMarker.orientation(adView.getContext());
                    View minimisePositionView = adView.minimisePositionView;
                    int[] minimisePositionCoordinates = adView.minimisePositionCoordinates;
                    if (minimisePositionView != null) {
                        minimisePositionView.getLocationOnScreen(minimisePositionCoordinates);
                    }
                    View pinSnapView = adView.pinSnapView;
                    int[] pinSnapViewCoordinates = adView.pinSnapViewCoordinates;
                    // pinSnapView and playerView are read without null checks, unlike
                    // minimisePositionView, whose height counts as 0 when absent.
                    pinSnapView.getLocationOnScreen(pinSnapViewCoordinates);
                    View playerView = adView.playerView;
                    int[] playerViewCoordinates = adView.playerViewCoordinates;
                    playerView.getLocationOnScreen(playerViewCoordinates);
                    int pinSnapViewTop = pinSnapViewCoordinates[1];
                    adView.pinSnapView.getHeight();
                    int minimisePositionTop = minimisePositionCoordinates[1];
                    int minimisePositionBottom = minimisePositionCoordinates[1] + (minimisePositionView != null ? minimisePositionView.getHeight() : 0);
                    int playerViewTop = playerViewCoordinates[1];
                    int playerViewBottom = playerViewCoordinates[1] + playerView.getHeight();
                    if (adView.pinSnapView.isShown() && !adView.minimised) {
                        // The offset is refreshed only while the pin-snap view is shown and the ad
                        // is not minimised; otherwise it keeps its last value. For example,
                        // pin-snap top 100 and minimise top 250 give -150.
                        adView.pinSnapOffset = pinSnapViewTop - minimisePositionTop;
                    }
                    if (adView.pinSnapOffset < 0) {
                        i = 1;
                    }

                    // A negative offset minimises an open ad only when the orientation value is 1.
                    // A minimised ad is restored when the player lies strictly inside the
                    // minimise-position view's vertical span, or when the orientation value is 0.
                    if (!adView.minimised && i != 0 && screenOrientation == 1) {
                        adView.setMinimised(true, false);
                    } else if (adView.minimised && ((playerViewTop > minimisePositionTop && playerViewBottom < minimisePositionBottom) || screenOrientation == 0)) {
                        adView.setMinimised(false, false);
                    }

                    // keep the minimised player aligned when the height difference changes
                    if (adView.minimised) {
                        int i4 = adView.heightDifference;
                        if (i4 > 0 && minimisePositionView != null) {
                            // For example, heightDifference 40 and a new difference of 60 move the
                            // view down by 20 and store 60. Nothing moves while heightDifference
                            // is 0 or negative.
                            int h = adView.minimisePositionView.getHeight() - adView.pinSnapView.getHeight();
                            if (i4 != h) {
                                adView.setY((adView.getY() - adView.heightDifference) + h);
                                adView.heightDifference = h;
                            }
                        }
                    }
                }
                return true;
        }
    }
}
