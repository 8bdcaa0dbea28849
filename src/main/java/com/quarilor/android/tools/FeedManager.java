/*
 * Keeps the user's feed list in memory as a process-wide singleton, saves it as a JSON array in
 * the app's files directory, and notifies Observers after each successful save. A provisional
 * "plus" feed can be appended to the end of the list. It is never written to the file, and the
 * next one replaces it, until saveFeedPlus keeps a clone of it. readFeedsFromFile clears both the
 * list and the provisional feed before loading, so it resets any unsaved state.
 */
package com.quarilor.android.tools;

import android.content.Context;
import android.util.JsonWriter;
import android.util.Log;

import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.stats.xiti.XitiManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedManager extends Observable {

    public static final String LOG_TAG = FeedManager.class.getSimpleName();

    public static final String FILE_FEEDS = "feeds.json";

    /**
     * Created on the first getInstance call; onDestroy sets it back to null, so the next call
     * builds a new, empty manager.
     */
    private static FeedManager mInstance = null;

    public static FeedManager getInstance() {
        if (mInstance == null) {
            mInstance = new FeedManager();
        }
        return mInstance;
    }

    /**
     * Saved feeds in file order; when mFeedPlus is set, it is also here as the last element.
     */
    public List<Feed> mListFeeds = new ArrayList<>();
    /**
     * Provisional feed, matched by identity: present in mListFeeds but skipped by saveFeedsToFile.
     */
    private Feed mFeedPlus;

    /**
     * Does nothing unless a provisional feed exists; otherwise the list is set to null, so this
     * instance must not be used afterwards, only a new one from getInstance.
     */
    public void onDestroy() {
        if (mFeedPlus == null)
            return;
        mFeedPlus = null;
        mListFeeds.clear();
        mListFeeds = null;
        mInstance = null;
    }

    /**
     * Observable.notifyObservers does nothing unless setChanged was called first.
     */
    private void notifyChanged() {
        setChanged();
        notifyObservers();
    }

    public boolean isFeedTagExist(String tag) {
        for (Feed feed : mListFeeds) {
            if (feed.mTag.equalsIgnoreCase(tag))
                return true;
        }
        return false;
    }

    /**
     * Only one provisional feed exists at a time: the previous one is removed before the new one
     * is appended, which keeps it at the end of the list.
     */
    public void addMoreFeed(Feed feed) {
        if (mFeedPlus != null)
            mListFeeds.remove(mFeedPlus);
        mFeedPlus = feed;
        mListFeeds.add(feed);
    }

    /**
     * Relies on the provisional feed being last: with 4 entries, positions 3 and above return
     * true, and 0 to 2 return false.
     */
    public boolean isFeedPlus(int pos) {
        if (mFeedPlus == null)
            return false;
        return pos >= mListFeeds.size() - 1;
    }

    /**
     * Compares references, not equals, so a clone of the provisional feed is not treated as
     * provisional.
     */
    public boolean isFeedPlus(Feed feed) {
        if (feed == null)
            return false;
        return feed == mFeedPlus;
    }

    /**
     * Promotes the provisional feed by putting a clone in its place at the end, storing an alert
     * flag for its title and saving the matching city if CityManager has one. It then clears
     * mFeedPlus so position checks no longer treat the last entry as provisional.
     */
    public boolean saveFeedPlus(Context context) {
        if (mFeedPlus == null)
            return false;
        mListFeeds.remove(mFeedPlus);
        Feed feed = mFeedPlus.cloneFeed();
        mListFeeds.add(feed);
        Utils.saveAlertInfo(context, feed.mTitle, true);
        CityManager cm = CityManager.getInstance();
        if (cm.hasCityPlus()) {
            cm.saveCityPlus(context);
        }
        mFeedPlus = null;
        return saveFeedsToFile(context);
    }

    /**
     * Drops any unsaved provisional feed, then appends the new feed without checking for
     * duplicates and saves.
     */
    public boolean saveFeed(Context context, Feed feed) {
        if (feed == null)
            return false;
        if (mFeedPlus != null) {
            mListFeeds.remove(mFeedPlus);
            mFeedPlus = null;
        }

        mListFeeds.add(feed);
        return saveFeedsToFile(context);
    }

    /**
     * Returns false without writing if the feed was not in the list; if writing fails, the feed
     * stays removed in memory and false is still returned.
     */
    public boolean removeFeed(Context context, Feed feed) {
        if (feed == null)
            return false;
        if (mListFeeds.remove(feed) == true && saveFeedsToFile(context)) {
            return true;
        }
        return false;
    }

    /**
     * Matches only city feeds, identified by tag prefix, by exact case-sensitive title; the first
     * match wins, and null means none.
     */
    public Feed getFeedByCityName(City city) {
        for (Feed feed : mListFeeds) {
            if (feed.mTag.startsWith("SAVED_COMMUNE_") && feed.mTitle.equals(city.mName)) {
                return feed;
            }
        }
        return null;
    }

    public Feed getFeedByCityName(String name) {
        for (Feed feed : mListFeeds) {
            if (feed.mTag.startsWith("SAVED_COMMUNE_") && feed.mTitle.equals(name)) {
                return feed;
            }
        }
        return null;
    }

    /**
     * Both ad getters read the first feed; on an empty list ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public String getAdIdALaUneList() {
        return mListFeeds.get(0).mAd;
    }

    public String getAdIdALaUneDetail() {
        return mListFeeds.get(0).mAd;
    }

    public boolean hasInPictures() {
        boolean has = false;
        for (Feed feed : mListFeeds) {
            if (feed.mTag.equalsIgnoreCase("ENIMAGES"))
                has = true;
        }
        return has;
    }

    /**
     * Includes the provisional feed too when its alert flag is set; titles keep list order.
     */
    public ArrayList<String> getFeedsTitle() {
        ArrayList<String> titles = new ArrayList<>();
        for (Feed feed : mListFeeds) {
            Log.d(LOG_TAG, "feed : " + feed.mTitle + " / " + feed.mAlert);
            if (feed.mAlert) {
                String name = XitiManager.getFormattedName(feed.mTitle);
                titles.add(name);
            }
        }
        return titles;
    }

    public boolean saveFeedsToFile(Context context) {

        File destDir = context.getFilesDir();
        File file = new File(destDir, FILE_FEEDS);
        File tmp = new File(destDir, FILE_FEEDS + ".tmp");
        // The old temporary file is deleted first, so the writer below, which opens in append
        // mode, starts from an empty file. It replaces the feeds file only once fully written.
        if (tmp.exists())
            tmp.delete();

        FileWriter fw = null;
        BufferedWriter out = null;
        try {
            fw = new FileWriter(tmp, true);
            out = new BufferedWriter(fw);
            JsonWriter jwriter = new JsonWriter(out);

            jwriter.beginArray();
            for (Feed feed : mListFeeds) {
                // The provisional feed is never persisted, so a restart loses it.
                if (feed == mFeedPlus)
                    continue;
                feed.writeToJson(jwriter);
            }
            jwriter.endArray();
            jwriter.flush();
            jwriter.close();
            // On rename failure, observers are not notified.
            if (!tmp.renameTo(file))
                return false;
            notifyChanged();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Utils.close(fw);
            Utils.close(out);
            // File.length returns 0 when feeds.json is absent, e.g. on the first save if the
            // rename failed.
            Log.i(LOG_TAG, "saveFeeds file: " + file.length() + " nb feeds: " + mListFeeds.size());
        }
    }

    /**
     * Because state is cleared first, a missing file leaves an empty list. A parse error partway
     * through keeps the feeds read before it.
     */
    public void readFeedsFromFile(Context context) {

        mFeedPlus = null;
        mListFeeds.clear();

        File dir = context.getFilesDir();
        File file = new File(dir, FILE_FEEDS);
        if (!file.exists()) {
            Log.i(LOG_TAG, "file Feeds don't exist!!!!");
            return;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            String json = Utils.convertStreamToString(fis);
            JSONArray array = new JSONArray(json);
            mListFeeds.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonFeed = array.getJSONObject(i);
                Feed feed = new Feed();
                feed.readFromJson(jsonFeed);
                mListFeeds.add(feed);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            Utils.close(fis);
            Log.i(LOG_TAG, "readFeeds file: " + file.length() + " nb feeds: " + mListFeeds.size());
            for (Feed feed : mListFeeds) {
                Log.i(LOG_TAG, "Feed: " + feed.mTitle + " tag: " + feed.mTag + " template: " + feed.mTemplate);
            }
        }
    }

    /**
     * Combines alert-enabled feeds from the config sections tagged "" and "Sports" with every city
     * feed (template "commune") in the saved list, leaving out the provisional one.
     */
    public List<Feed> getAlertList() {
        List<Feed> list = new ArrayList<>();
        String strSection[] = {"", "Sports"};
        for (String section : strSection) {
            for (Feed feed : BaseHomeActivity.mConfig.getSectionByTag(section).mFeedsList) {
                if (feed.mAlert == false)
                    continue;
                list.add(feed);
            }
        }
        FeedManager fm = FeedManager.getInstance();
        for (Feed feed : FeedManager.getInstance().mListFeeds) {
            if (fm.isFeedPlus(feed))
                continue;
            if (feed.mTemplate.equals("commune")) {
                list.add(feed);
            }
        }
        return list;
    }
}
