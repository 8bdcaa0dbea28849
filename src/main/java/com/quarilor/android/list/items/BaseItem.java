/*
 * Base for list items. It stores the view type given at construction and an optional layout width,
 * which starts as UNDEFINED and is set only from a code of 0 to 3.
 */
package com.quarilor.android.list.items;

import com.quarilor.android.R;

public abstract class BaseItem {

    public static final int UNDEFINED = -1;

    private int viewType;
    private int layoutWidth;

    public BaseItem(int viewType) {
        this.viewType = viewType;
        layoutWidth = UNDEFINED;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Codes 0 to 3 pick the list_width_xlarge, large, medium or small constant. Any other code
     * leaves the current value, so the item can stay UNDEFINED.
     */
    public void setLayoutWidth(int layoutWidth) {
        switch(layoutWidth) {
            case 0:
                this.layoutWidth = R.dimen.list_width_xlarge;
                break;
            case 1:
                this.layoutWidth = R.dimen.list_width_large;
                break;
            case 2:
                this.layoutWidth = R.dimen.list_width_medium;
                break;
            case 3:
                this.layoutWidth = R.dimen.list_width_small;
                break;
        }
    }

    public boolean hasLayoutWidthDefined() {
        return layoutWidth != UNDEFINED;
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }
}
