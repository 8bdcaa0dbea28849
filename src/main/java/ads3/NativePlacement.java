/*
 * Holds a placementId that serves as placement name, log value and string form. requestAd only
 * logs a tag and posts a ListenerNotifier to the main looper, returning a new random UUID right
 * away. construct() always throws JsonIOException carrying the id. Within this class, kind is read
 * only by toString.
 */
package ads3;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.util.UUID;

import adrequest.RequestDelegate;
import callbacks.ListenerNotifier;
import app.dispatch.TextBuilder;

import tv.teads.sdk.AdRequestSettings;
import tv.teads.sdk.NativeAdListener;
import tv.teads.sdk.NativeAdPlacement;
import tv.teads.sdk.utils.logger.TeadsLog;

public final class NativePlacement implements ObjectConstructor, NativeAdPlacement {
    public final int kind;
    public String placementId;

    @Override
    public final Object construct() {
        throw new JsonIOException(this.placementId);
    }

    @Override
    public final UUID requestAd(AdRequestSettings adRequestSettings, NativeAdListener nativeAdListener) {
        return requestAd(adRequestSettings, nativeAdListener, null);
    }

    @Override
    public final String toString() {
        // Kind 4 (set by the String constructor) returns the bare id. Kind 5 builds the text from
        // "<", the id and '>'. Kind 0, set when copying an InReadPlacement, falls back to
        // Object.toString.
        switch (this.kind) {
            case 4:
                return this.placementId;
            case 5:
                return TextBuilder.appendClosing(new StringBuilder("<"), this.placementId, '>');
            default:
                return super.toString();
        }
    }

    public NativePlacement(String placementId, int kind) {
        this.kind = kind;
        this.placementId = placementId;
    }

    @Override
    public final UUID requestAd(AdRequestSettings adRequestSettings, NativeAdListener nativeAdListener, RequestDelegate delegate) {
        UUID adRequestIdentifier = UUID.randomUUID();
        NativePlacement nativePlacement = this;
        String placement = nativePlacement.placementId;
        // A null id gives the tag "nativePlacement-disabled".
        if (placement == null) {
            placement = "disabled";
        }
        String tag = "nativePlacement-".concat(placement);
        TeadsLog.d("AdPlacement", tag);
        new Handler(Looper.getMainLooper()).post(new ListenerNotifier(nativeAdListener, tag, 7));
        return adRequestIdentifier;
    }

    public NativePlacement(InReadPlacement inReadPlacement) {
        this.kind = 0;
        // The prefix is copied at construction; later assignments to the InReadPlacement's field
        // are not seen here.
        this.placementId = inReadPlacement.logPrefix;
    }

    public NativePlacement(String placementId) {
        this.kind = 4;
        this.placementId = placementId;
    }
}
