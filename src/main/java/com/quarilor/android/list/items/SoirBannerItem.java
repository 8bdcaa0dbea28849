/*
 * List item that carries only the view type passed to BaseItem.
 */
package com.quarilor.android.list.items;

public class SoirBannerItem extends BaseItem {

    public SoirBannerItem(int viewType) {
        super(viewType);
    }
}
