/*
 * List item that carries a view type and a date string.
 */
package com.quarilor.android.list.items;

public class ThreadDateItem extends BaseItem {

    public String date;

    public ThreadDateItem(int viewType) {
        super(viewType);
    }
}
