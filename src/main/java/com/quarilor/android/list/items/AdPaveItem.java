/*
 * List item that holds a view type, an edition string and a position.
 */
package com.quarilor.android.list.items;

public class AdPaveItem extends  BaseItem{

    public String edition;
    public int position;

     public AdPaveItem(int viewType) {
        super(viewType);
    }
}
