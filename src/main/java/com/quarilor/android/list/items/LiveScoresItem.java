/*
 * List item that carries only the view type passed to BaseItem.
 */
package com.quarilor.android.list.items;

public class LiveScoresItem extends BaseItem {

    public LiveScoresItem(int viewType) {
        super(viewType);
    }
}
