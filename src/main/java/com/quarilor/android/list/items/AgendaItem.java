/*
 * List item that adds nothing beyond the view type kept by BaseItem.
 */
package com.quarilor.android.list.items;

public class AgendaItem extends BaseItem {

    public AgendaItem(int viewType) {
        super(viewType);

    }
}
