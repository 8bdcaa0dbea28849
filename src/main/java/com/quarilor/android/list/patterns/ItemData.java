/*
 * Describes one pattern slot: an item type, a span (the patterns' rows add up to 100), and a width
 * code that defaults to UNDEFINED.
 */
package com.quarilor.android.list.patterns;

import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.tools.MyLog;

public class ItemData {

    public int type;
    public int span;
    public int layoutWidth;

    public ItemData(int type, int span) {
        checkType(type);
        this.type = type;
        this.span = span;
        this.layoutWidth = BaseItem.UNDEFINED;
    }

    public ItemData(int type, int span, int layoutWidth) {
        checkType(type);
        this.type = type;
        this.span = span;
        this.layoutWidth = layoutWidth;
    }

    /**
     * A type equal to UNDEFINED, such as the -1 returned for an unmatched special slot, is only
     * logged. The object is still built with that type.
     */
    private void checkType(int type) {
        if(type == BaseItem.UNDEFINED) {
            MyLog.d("Error: bad ItemDate type");
        }
    }
}
