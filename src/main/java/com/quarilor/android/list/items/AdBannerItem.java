/*
 * List item that carries a view type plus an edition string.
 */
package com.quarilor.android.list.items;

public class AdBannerItem extends BaseItem {

    public String edition;

    public AdBannerItem(int viewType) {
        super(viewType);
    }
}
