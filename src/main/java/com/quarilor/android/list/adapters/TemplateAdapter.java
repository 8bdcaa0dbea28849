/*
 * RecyclerView adapter that turns pages of articles into typed list items laid out by a Pattern
 * obtained from ListManager for the feed. The first page follows the pattern's start sequence,
 * then the repeat sequence until the list passes getIndexLastItem, then the end sequence cycling
 * without limit. The sequence position and next pave number are saved between pages, so each later
 * refresh continues the layout where the last one stopped. OnCreateViewHolder maps each item's
 * view type to a holder, and refreshAds rebinds ad items near the visible range.
 */
package com.quarilor.android.list.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarilor.android.R;
import com.quarilor.android.list.holders.AdBannerHolder;
import com.quarilor.android.list.holders.AdPaveHolder;
import com.quarilor.android.list.holders.AgendaHolder;
import com.quarilor.android.list.holders.ArticleHolder;
import com.quarilor.android.list.holders.ArticleTextHolder;
import com.quarilor.android.list.holders.BaseItemHolder;
import com.quarilor.android.list.holders.LiveScoresHolder;
import com.quarilor.android.list.holders.MagHolder;
import com.quarilor.android.list.holders.PicturesArticleImagesHolder;
import com.quarilor.android.list.holders.PicturesArticleVideoHolder;
import com.quarilor.android.list.holders.RankingHolder;
import com.quarilor.android.list.holders.SoirBannerHolder;
import com.quarilor.android.list.holders.SoirBlocHolder;
import com.quarilor.android.list.holders.ThreadArticleHolder;
import com.quarilor.android.list.holders.ThreadDateHolder;
import com.quarilor.android.list.holders.TopReadersArticleHolder;
import com.quarilor.android.list.items.AdBannerItem;
import com.quarilor.android.list.items.AdPaveItem;
import com.quarilor.android.list.items.ArticleItem;
import com.quarilor.android.list.items.BaseItem;
import com.quarilor.android.list.patterns.ItemData;
import com.quarilor.android.list.patterns.Pattern;
import com.quarilor.android.managers.ListManager;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerArrayAdapter<BaseItem> {

    /**
     * Supplies the tag used in logging and the tag and mPubRubrique given to ad holders.
     */
    private Feed mFeed;

    protected List<Article> mCurrentArticles;
    protected Pattern mPattern;

    /**
     * Next index into whichever sequence the last page ended in: sequenceRepeat or sequenceEnd.
     */
    private int mLastSequenceIndex;
    /**
     * Next position number to assign to an AdPaveItem, which carries pave numbering across pages.
     */
    private int mLastPaveIndex;

    public TemplateAdapter(Context context, Feed feed, boolean isEco) {
        super(context);
        mFeed = feed;
        mPattern = ListManager.get().set(mFeed, isEco);
    }

    public Pattern getPattern() {
        return mPattern;
    }

    public List<Article> getCurrentArticles() {
        return mCurrentArticles;
    }

    public void refresh(List<Article> newArticles, String edition) {
        MyLog.d("Refreshing feed "+mFeed.mTag);
        if (newArticles != null && !newArticles.isEmpty()) {
            List<BaseItem> list = new ArrayList<>();
            ItemData nextItemData;
            BaseItem itemToAdd;
            int arrayLength = newArticles.size();
            int offset = getCount();
            boolean isSimpleRefresh = true;
            int nbArticles = 0;
            // Paves are numbered from 1 on the first page; later pages overwrite this with
            // mLastPaveIndex.
            int nbPaves = 1;
            if (offset == 0) {
                // If it's the first refresh of the Pattern, start with the pattern's opening sequence
                mPattern.initialize();
                for (ItemData itemData : mPattern.sequenceStart) {
                    // Checked before each item, so a first page shorter than the start sequence
                    // stops right after its last article and drops any ads that would follow it.
                    if (nbArticles >= arrayLength) {
                        break;
                    }
                    // ListManager creates the concrete item from the type, and the instanceof
                    // chain below fills in whatever that item type needs.
                    itemToAdd = ListManager.getItem(itemData.type);
                    itemToAdd.setLayoutWidth(itemData.layoutWidth);
                    if (itemToAdd instanceof ArticleItem) {
                        ((ArticleItem) itemToAdd).article = newArticles.get(nbArticles++);
                    } else if (itemToAdd instanceof AdPaveItem) {
                        ((AdPaveItem) itemToAdd).position = nbPaves++;
                        ((AdPaveItem) itemToAdd).edition = edition;
                    } else if (itemToAdd instanceof AdBannerItem) {
                        ((AdBannerItem) itemToAdd).edition = edition;
                    }
                    list.add(itemToAdd);
                }
                isSimpleRefresh = false;
                // The caller's list is stored itself, so later pages are appended into it.
                mCurrentArticles = newArticles;
                // Repeat and end sequences begin at index 0 after the start sequence.
                mLastSequenceIndex = 0;
                mLastPaveIndex = 1;
            }
            // If it's not the first refresh, just populate the array with elements following the regular pattern
            if (isSimpleRefresh) {
                // Keep pointing on the first pave of this refresh (we'll artificially increase it during 'ItemData' generation)
                nbPaves = mLastPaveIndex;
                mCurrentArticles.addAll(newArticles);
            }
            boolean sequenceRepeat = true;
            int sizeSequenceRepeat = mPattern.sequenceRepeat.size();
            int sizeSequenceEnd = mPattern.sequenceEnd.size();
            // The repeat index resumes from the saved position; the end index does so only if the
            // last refresh already ended in the end sequence. Once the end sequence has been reached,
            // offset only grows, so later refreshes stay in it.
            int repeatIndex = mLastSequenceIndex;
            // For example, with getIndexLastItem 20, offset 25 resumes the saved end index, while
            // offset 21 means position 20 was still a repeat item, so the end sequence starts at
            // 0.
            int endIndex = (offset - 1 > mPattern.getIndexLastItem()) ? mLastSequenceIndex : 0;
            // Only article items consume an article; ads are inserted in between
            while (nbArticles < arrayLength) {
                // list.size() + offset is the absolute position of the next item; with a last
                // index of 20 and an offset of 18, positions 18 to 20 come from the repeat
                // sequence and 21 onward from the end sequence.
                if (list.size() + offset > mPattern.getIndexLastItem()) {
                    sequenceRepeat = false;
                    nextItemData = mPattern.sequenceEnd.get(endIndex);
                    endIndex = (endIndex + 1 >= sizeSequenceEnd) ? 0 : endIndex + 1;
                } else {
                    nextItemData = mPattern.sequenceRepeat.get(repeatIndex);
                    repeatIndex = (repeatIndex + 1 >= sizeSequenceRepeat) ? 0 : repeatIndex + 1;
                    // Keeps the end sequence starting from its first entry when the switch happens
                    // partway through this page.
                    endIndex = 0;
                }
                itemToAdd = ListManager.getItem(nextItemData.type);
                itemToAdd.setLayoutWidth(nextItemData.layoutWidth);
                if (itemToAdd instanceof ArticleItem) {
                    ((ArticleItem) itemToAdd).article = newArticles.get(nbArticles++);
                } else if (itemToAdd instanceof AdPaveItem) {
                    ((AdPaveItem) itemToAdd).position = nbPaves++;
                    ((AdPaveItem) itemToAdd).edition = edition;
                } else if (itemToAdd instanceof AdBannerItem) {
                    ((AdBannerItem) itemToAdd).edition = edition;
                }
                list.add(itemToAdd);
            }
            // Once any end item was added, the end index is the one to resume from on the next
            // page.
            mLastSequenceIndex = (sequenceRepeat) ? repeatIndex : endIndex;
            mLastPaveIndex = nbPaves;
            addAll(list);
        }
    }

    public void refreshAds() {
        // Both stay -1 when the layout manager is not a LinearLayoutManager, or when it reports no
        // visible position.
        int firstVisibleItem = -1;
        int lastVisibleItem = -1;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
        }
        if (firstVisibleItem != -1 && lastVisibleItem != -1) {
            // Widens the range by four items on each side, clamped to the list; visible items 2 to
            // 6 in an eight-item list become 0 to 7.
            firstVisibleItem = Math.max(firstVisibleItem-4, 0);
            lastVisibleItem = Math.min(lastVisibleItem+4, getCount()-1);

            for(int i=firstVisibleItem; i<= lastVisibleItem; ++ i) {
                BaseItem item = getItem(i);
                if (ListManager.isAdType(item.getViewType())) {
                    // Only ad items are rebound, so nearby ads reload without touching article
                    // rows.
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = null;
        switch(viewType) {
            case 0:
                holder = new ArticleHolder(parent, R.layout.holder_article_first);
                break;
            case 1:
                holder = new ArticleHolder(parent, R.layout.holder_article_full);
                break;
            case 2:
                holder = new ArticleHolder(parent, R.layout.holder_article_normal);
                break;
            case 3:
                holder = new ArticleHolder(parent, R.layout.holder_article_small);
                break;
            case 4:
                holder = new ArticleTextHolder(parent);
                break;
            case 5:
                // Banner and pave holders receive the feed's tag and mPubRubrique.
                holder = new AdBannerHolder(parent, mFeed.mTag, mFeed.mPubRubrique);
                break;
            case 6:
                holder = new AdPaveHolder(parent, mFeed.mTag, mFeed.mPubRubrique);
                break;
            case 7:
                holder = new MagHolder(parent);
                break;
            case 8:
                holder = new SoirBannerHolder(parent);
                break;
            case 9:
                holder = new SoirBlocHolder(parent);
                break;
            case 10:
            // Types 10 and 11 share the same holder.
            case 11:
                holder = new RankingHolder(parent);
                break;
            case 12:
                holder = new AgendaHolder(parent);
                break;
            case 13:
                holder = new LiveScoresHolder(parent);
                break;
            case 14:
                holder = new ThreadDateHolder(parent);
                break;
            case 15:
                holder = new ThreadArticleHolder(parent);
                break;
            case 16:
                holder = new PicturesArticleVideoHolder(parent);
                break;
            case 17:
                // Types 17 and 18 use the same holder class with left and right layouts, matching
                // the alternation PicturesAdapter produces.
                holder = new PicturesArticleImagesHolder(parent, R.layout.holder_pictures_left);
                break;
            case 18:
                holder = new PicturesArticleImagesHolder(parent, R.layout.holder_pictures_right);
                break;
            case 19:
                holder = new TopReadersArticleHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public int getViewType(int position) {
        // The view type is the one fixed on the item when it was created, so OnCreateViewHolder
        // must handle every type the items use.
        return getItem(position).getViewType();
    }
}
