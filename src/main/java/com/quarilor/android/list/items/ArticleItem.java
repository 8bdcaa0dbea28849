/*
 * List item that pairs a view type with the Article it shows.
 */
package com.quarilor.android.list.items;

import com.quarilor.android.objects.Article;

public class ArticleItem extends BaseItem {

    public Article article;

    public ArticleItem(int viewType) {
        super(viewType);
    }
}
