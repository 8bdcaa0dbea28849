/*
 * Builds a dated thread of articles without using the pattern sequences. The first page opens with
 * a banner; every article becomes a type-15 item, and a type-14 date header is inserted whenever
 * an article's calendar day differs from the previous article's. mLastDay carries the last day
 * seen across pages, so the first article of a new page gets a header only if its day changed.
 */
package com.quarilor.android.list.adapters;

import android.content.Context;

import com.quarilor.android.list.items.AdBannerItem;
import com.quarilor.android.list.items.ArticleItem;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.list.items.ThreadDateItem;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.Feed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ThreadInfoAdapter extends TemplateAdapter {

    private static final int DAY_UNDEFINED = -1;

    /**
     * Day key, from getDateDay, of the last article added, or DAY_UNDEFINED before any.
     */
    private int mLastDay;

    public ThreadInfoAdapter(Context context, Feed feed, boolean isEco) {
        super(context, feed, isEco);
    }

    public void refresh(List<Article> newArticles, String edition) {
        if (newArticles == null || newArticles.isEmpty()) {
            return;
        }
        List<BaseItem> list = new ArrayList<>();
        BaseItem itemToAdd;

        int newDay = DAY_UNDEFINED;
        int offset = getCount();
        if (offset == 0) {
            itemToAdd = new AdBannerItem(5);
            ((AdBannerItem) itemToAdd).edition = edition;
            list.add(itemToAdd);
            mLastDay = DAY_UNDEFINED;
            // The caller's list is stored itself, and later pages append into it.
            mCurrentArticles = newArticles;
            newDay = DAY_UNDEFINED;
        }
        else {
            mCurrentArticles.addAll(newArticles);
            // Continuing from the previous page's last day prevents a duplicate header at the page
            // boundary.
            newDay = mLastDay;
        }

        for (Article article : newArticles) {
            // The very first article gets no header; it sits directly under the banner.
            if (newDay == DAY_UNDEFINED) {
                newDay = getDateDay(article.mDateUpdate);
            }
            else if (newDay != getDateDay(article.mDateUpdate)) {
                newDay = getDateDay(article.mDateUpdate);
                itemToAdd = new ThreadDateItem(14);
                ((ThreadDateItem) itemToAdd).date = article.getFormattedDatePublishedDay();
                list.add(itemToAdd);
            }
            itemToAdd = new ArticleItem(15);
            ((ArticleItem)itemToAdd).article = article;
            list.add(itemToAdd);
        }
        mLastDay = newDay;
        addAll(list);
    }

    /**
     * The calendar day (year and day of year) is compared, in the device's default time zone.
     */
    private int getDateDay(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        // Day of year never exceeds 366, so year * 1000 + day is unique per day; day 32 of a year
        // gives year * 1000 + 32.
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }
}
