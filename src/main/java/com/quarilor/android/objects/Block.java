/*
 * Holds one layout block: a format code plus its items, read back as Articles by position.
 */
package com.quarilor.android.objects;

import java.util.ArrayList;

public class Block {

    public static final String LOG_TAG = Block.class.getSimpleName();

    public int mFormat;

    public ArrayList<Object> mItems = new ArrayList<>();

    public void addArticle(Article article) {
        mItems.add(article);
    }

    /**
     * Positions past the end return null; a negative position or a non-Article item throws.
     */
    public Article getArticle(int position) {
        if (position < mItems.size()) {
            return (Article) mItems.get(position);
        } else {
            return null;
        }
    }
}
