/*
 * Text-only article row on the normal layout. It never shows a picture and always shows the
 * resume, whatever the device or view type.
 */
package com.quarilor.android.list.holders;

import android.view.ViewGroup;

import com.quarilor.android.R;

public class ArticleTextHolder extends ArticleHolder {

    public ArticleTextHolder(ViewGroup parent) {
        super(parent, R.layout.holder_article_normal);
    }

    @Override
    protected boolean shouldDisplayPicture() {
        return false;
    }

    @Override
    protected boolean shouldShowResume() {
        return true;
    }
}
