/*
 * List item that carries only the view type passed to BaseItem.
 */
package com.quarilor.android.list.items;

public class MagItem extends BaseItem {

    public MagItem(int viewType) {
        super(viewType);
    }
}
