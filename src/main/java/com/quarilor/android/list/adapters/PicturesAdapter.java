/*
 * Builds picture-feed list items directly from articles, using the inherited pattern only for its
 * initialize call. Each article becomes one item; on phones the first page is also preceded by a
 * banner. On tablets, layout widths cycle through mWidths with a counter that persists across
 * pages. On phones, non-video articles alternate between the left and right picture layouts.
 */
package com.quarilor.android.list.adapters;

import android.content.Context;

import com.quarilor.android.application.Constant;
import com.quarilor.android.list.items.AdBannerItem;
import com.quarilor.android.list.items.ArticleItem;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.Feed;

import java.util.ArrayList;
import java.util.List;

public class PicturesAdapter extends TemplateAdapter {

    private int mWidthCpt;
    /**
     * Tablet widths repeat in this order: with mWidthCpt = 4, 4 % 3 = 1 gives width 1.
     */
    private int[] mWidths = new int[]{0,1,1};

    public PicturesAdapter(Context context, Feed feed, boolean isEco) {
        super(context, feed, isEco);
    }

    public void refresh(List<Article> newArticles, String edition) {
        if (newArticles == null || newArticles.isEmpty()) {
            return;
        }
        mPattern.initialize();
        // getCount includes any banner, so it is zero only before the first page has been added.
        int offset = getCount();
        BaseItem itemToAdd;

        List<BaseItem> list = new ArrayList<>();
        if (offset == 0) {
            if (!Constant.IS_TABLET) {
                itemToAdd = new AdBannerItem(5);
                ((AdBannerItem) itemToAdd).edition = edition;
                list.add(itemToAdd);
            }
            mWidthCpt = 0;
            // The caller's list is stored itself, and later pages are appended into that same
            // list.
            mCurrentArticles = newArticles;
        }
        else {
            mCurrentArticles.addAll(newArticles);
        }
        // Local to the call, so left/right alternation restarts on each page; videos also advance
        // it, so video, image, image gives 16, 18, 17.
        int n_article = 0;
        for (Article article : newArticles) {
            // Phones keep width -1; only tablets take a width from mWidths.
            int layoutWidth = -1;
            int viewType = 0;
            if (Constant.IS_TABLET) {
                layoutWidth = mWidths[mWidthCpt % mWidths.length];
                mWidthCpt++;
                viewType = (article.isVideo()) ? 16 : 17;
            } else {
                n_article++;
                viewType = article.isVideo() ? 16 : (n_article % 2 != 0 ? 17 : 18);
            }
            itemToAdd = new ArticleItem(viewType);
            ((ArticleItem) itemToAdd).setLayoutWidth(layoutWidth);
            ((ArticleItem) itemToAdd).article = article;
            list.add(itemToAdd);
        }
        addAll(list);
    }
}
