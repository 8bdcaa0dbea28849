/*
 * Banner ad row for the shared ad holder. The ad placement takes its edition from the bound
 * AdBannerItem, and its format id and position key are fixed.
 */
package com.quarilor.android.list.holders;

import android.view.ViewGroup;

import com.quarilor.android.R;
import com.quarilor.android.list.items.AdBannerItem;

public class AdBannerHolder extends AdHolder {

    public AdBannerHolder(ViewGroup parent, String feedName, String pubRubric) {
        super(parent, feedName, pubRubric, R.layout.holder_ad_banner);
    }

    @Override
    protected String getEdition() {
        // The cast needs the bound item to be an AdBannerItem, because mItem holds whatever
        // setData received.
        return ((AdBannerItem) this.mItem).edition;
    }

    @Override
    protected int getFormatId() {
        return 97899;
    }

    @Override
    protected String getPos() {
        return "mobile_banniere";
    }
}
