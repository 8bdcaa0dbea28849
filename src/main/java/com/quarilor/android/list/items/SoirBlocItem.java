/*
 * List item that carries only the view type passed to BaseItem.
 */
package com.quarilor.android.list.items;

public class SoirBlocItem extends BaseItem {

    public SoirBlocItem(int viewType) {
        super(viewType);
    }
}
