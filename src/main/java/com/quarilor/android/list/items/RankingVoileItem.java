/*
 * List item that carries only the view type passed to BaseItem.
 */
package com.quarilor.android.list.items;

public class RankingVoileItem extends BaseItem {

    public RankingVoileItem(int viewType) {
        super(viewType);
    }
}
