/*
 * List item that carries only the view type passed to BaseItem.
 */
package com.quarilor.android.list.items;

public class RankingClassicItem extends BaseItem {

    public RankingClassicItem(int viewType) {
        super(viewType);
    }
}
