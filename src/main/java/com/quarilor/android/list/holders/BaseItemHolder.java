/*
 * Root of all list-row holders. setData records the item and, when the item defines a layout
 * width, sizes the row to that dimension resource at full height. setLayoutParams changes the
 * view's existing params, so the item view must already have layout params. getDimension converts
 * a dimension resource to whole pixels and truncates any fraction.
 */
package com.quarilor.android.list.holders;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.quarilor.android.list.items.BaseItem;

public abstract class BaseItemHolder extends BaseViewHolder<BaseItem> {

    protected BaseItem mBaseItem;

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    public BaseItemHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void setData(BaseItem item) {
        mBaseItem = item;
        if (item.hasLayoutWidthDefined()) {
            setLayoutParams(getDimension(mBaseItem.getLayoutWidth()), ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    protected void setLayoutParams(int width, int height) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        params.height = height;
        itemView.setLayoutParams(params);
    }

    protected int getDimension(int res) {
        return (int) getContext().getResources().getDimension(res);
    }
}
