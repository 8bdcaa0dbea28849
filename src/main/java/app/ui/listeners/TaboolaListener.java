/*
 * Forwards Taboola classic unit callbacks to the holder that created this listener. A received ad
 * runs animateContentVisibility with true, revealing the content over 300 ms; a failure runs it
 * with false, shrinking the root height to zero. Item clicks go to the holder's current click
 * listener as a parsed URI.
 */
package app.ui.listeners;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.taboola.android.listeners.TBLClassicListener;

import kotlin.jvm.internal.Intrinsics;

public final class TaboolaListener extends TBLClassicListener {

    @NonNull
    public final TaboolaAdViewHolder owner;

    public TaboolaListener(@NonNull TaboolaAdViewHolder taboolaAdViewHolder) {
        super();
        this.owner = taboolaAdViewHolder;
    }

    @Override
    public final void onAdReceiveFail(String reason) {
        super.onAdReceiveFail(reason);
        TaboolaAdViewHolder.animateContentVisibility(owner, false);
    }

    @Override
    public final boolean onItemClick(
            String placementName,
            String itemId,
            String clickUrl,
            boolean organic,
            String thumbnailUrl
    ) {
        // Returns the negation of onUriHandled. A missing listener or a null URL throws and is
        // caught here, so both of those cases return true.
        try {
            if (owner.clickListener == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            if (clickUrl != null) {
                Uri uri = Uri.parse(clickUrl);
                Intrinsics.checkNotNull(uri);
                return !owner.clickListener.onUriHandled(uri);
            }
            throw new IllegalStateException("Required value was null.".toString());
        } catch (Exception ignore) {
        }
        return true;
    }

    @Override
    public final void onAdReceiveSuccess() {
        super.onAdReceiveSuccess();
        TaboolaAdViewHolder.animateContentVisibility(owner, true);
    }
}
