/*
 * Binds an ad list row to a Smart AdServer banner view. setData stores the item first, because the
 * subclass hooks getPos, getFormatId and getEdition read mItem. For banner and pave items, it
 * reloads only when ListManager reports that the position is due for a refresh. A reload shows the
 * placeholder state, then builds a placement from a fixed site id, a page id chosen from the feed
 * tag, the subclass format id, and DFPManager targeting built from the rubric and edition. It
 * registers the listener before calling loadAd. When an ad loads, showAd runs on the main thread
 * and reveals the container, and closing the ad hides it.
 */
package com.quarilor.android.list.holders;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quarilor.android.R;
import com.quarilor.android.application.Constant;
import com.quarilor.android.list.items.AdBannerItem;
import com.quarilor.android.list.items.AdPaveItem;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.managers.DFPManager;
import com.quarilor.android.managers.ListManager;
import com.quarilor.android.tools.MyLog;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.ui.SASBannerView;

public abstract class AdHolder extends BaseItemHolder {

    /**
     * Set at the start of each setData and read by the subclass hooks, which cast it to their own
     * item type.
     */
    protected BaseItem mItem;
    private final SASBannerView mAdContainer = itemView.findViewById(R.id.item_ad_container);
    private final View mDefaultImage = itemView.findViewById(R.id.item_default_image);
    private final String mFeedTag;
    private final String mFeedPubRubric;

    public AdHolder(ViewGroup parent, String feedTag, String feedPubRubric, int layout) {
        super(parent, layout);
        mFeedTag = feedTag;
        mFeedPubRubric = feedPubRubric;
    }

    @Override
    public void setData(BaseItem item) {
        super.setData(item);
        // This must happen before getPos, because the pave subclass builds its key from this
        // field.
        this.mItem = item;
        String pos = getPos();
        // Only banner and pave ads are refreshed
        if (item instanceof AdBannerItem || item instanceof AdPaveItem) {
            // Refresh the ad only when the list manager asks for it for this position
            if (ListManager.get().shouldRefreshAd(pos)) {
                MyLog.d("DFPManager refresh " + pos);
                // While the new ad loads, a tablet pave row keeps its column width and shows the
                // default image. Any other row shrinks to a height of 1 pixel, so an empty slot
                // takes almost no room.
                this.showDefault();
                SASAdPlacement placement = new SASAdPlacement(401636L, getPageId(), getFormatId(),
                        DFPManager.getInstance().buildTarget(0L, mFeedPubRubric, getEdition()));
                mAdContainer.setBannerListener(new SASBannerView.BannerListener() {
                    @Override
                    public void onBannerAdClicked(SASBannerView sasBannerView) {
                    }

                    // After a close, the container stays GONE until a later load succeeds and
                    // showAd makes it VISIBLE again.
                    @Override
                    public void onBannerAdClosed(SASBannerView sasBannerView) {
                        mAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBannerAdCollapsed(SASBannerView sasBannerView) {
                    }

                    @Override
                    public void onBannerAdExpanded(SASBannerView sasBannerView) {
                    }

                    @Override
                    public void onBannerAdFailedToLoad(SASBannerView sasBannerView, Exception e) {
                    }

                    // showAd is posted to the main looper, so its layout and visibility changes
                    // run on the UI thread whichever thread delivers this callback.
                    @Override
                    public void onBannerAdLoaded(SASBannerView sasBannerView, SASAdElement adElement) {
                        new Handler(Looper.getMainLooper()).post(() -> showAd());
                    }

                    @Override
                    public void onBannerAdResized(SASBannerView sasBannerView) {
                    }
                    @Override
                    public void onBannerAdVideoEvent(SASBannerView sasBannerView, int videoEvent) {
                    }
                });
                // The load starts only after the listener is attached, so the loaded and closed
                // callbacks reach this holder.
                mAdContainer.loadAd(placement);
            }
        }
    }

    private int getPageId() {
        // The comparison ignores case, so "alaune" and "ALAUNE" both pick the first page id, and
        // every other tag picks the second. A null feed tag would throw here.
        return mFeedTag.equalsIgnoreCase("ALAUNE") ? 1365774 : 1365776;
    }

    protected abstract int getFormatId();

    protected abstract String getPos();

    protected abstract String getEdition();

    private void showAd() {
        if (showInColumn()) {
            // In column mode the width comes from the item's layout-width dimension and the height
            // wraps the ad. The default image becomes INVISIBLE, so it still keeps its space.
            setLayoutParams(getDimension(mBaseItem.getLayoutWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
            mDefaultImage.setVisibility(View.INVISIBLE);
        } else {
            // Outside column mode the ad spans the full list width and sets its own height, which
            // undoes the 1-pixel height from showDefault.
            setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mAdContainer.setVisibility(View.VISIBLE);
    }

    private void showDefault() {
        if (showInColumn()) {
            setLayoutParams(getDimension(mBaseItem.getLayoutWidth()), ViewGroup.LayoutParams.MATCH_PARENT);
            mAdContainer.setVisibility(View.INVISIBLE);
            mDefaultImage.setVisibility(View.VISIBLE);
        } else {
            setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
    }

    private boolean showInColumn() {
        // Column mode applies only to pave holders on tablets, and banners always use the
        // full-width path.
        return Constant.IS_TABLET && this instanceof AdPaveHolder;
    }
}
