/*
 * Describes one content feed: its path, URL, template, source, tag, advertising and tracking
 * values, and the livescore club ids tied to it. readFromJson fills the fields from JSON, and
 * writeToJson writes the same keys back with booleans as 1 or 0 and the tracking pair nested under
 * "xiti". writeToParcel and the Parcel constructor must keep one shared field order, with the id
 * list last. cloneFeed builds a fresh Feed that owns its own id list, and the template predicates
 * classify the feed for display.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Feed implements Parcelable {

    public static final String LOG_TAG = Feed.class.getSimpleName();

    public String mPath;
    public String mTitle;
    public String mUrl;
    public int mLiveScore;
    /**
     * Club ids read from the "id" of each "clubs_livescore" entry.
     */
    public ArrayList<Integer> mLiveScoreIds;
    public String mTemplate;
    public String mSource;
    public boolean mAlert;
    public boolean mTabDefault;
    public String mTag;
    public String mPubRubrique;
    public int mXitiLevel;
    public String mXitiPage;
    public String mAd;
    public String mDmp;
    public String mDeeplink;

    /**
     * Defaults differ from JSON parsing: here both flags start false, whereas readFromJson treats
     * a missing "alerte" or "tab_default" as 1 and so true.
     */
    public Feed() {
        this.mLiveScore = 0;
        this.mLiveScoreIds = new ArrayList<>();
        this.mSource = "JSON";
        this.mAlert = false;
        this.mTabDefault = false;
    }

    /**
     * The list must exist before readList, because readList appends into it rather than replacing
     * it.
     */
    public Feed(Parcel in) {
        this.mLiveScore = 0;
        this.mLiveScoreIds = new ArrayList<>();
        this.mSource = "JSON";
        this.mAlert = false;
        this.mTabDefault = false;

        mPath = in.readString();
        mTitle = in.readString();
        mUrl = in.readString();
        mLiveScore = in.readInt();
        mTemplate = in.readString();
        mSource = in.readString();
        // Only 1 maps to true; 0 or any other stored value gives false.
        mAlert = in.readInt() == 1 ? true : false;
        mTabDefault = in.readInt() == 1 ? true : false;
        mTag = in.readString();
        mPubRubrique = in.readString();
        mXitiLevel = in.readInt();
        mXitiPage = in.readString();
        mAd = in.readString();
        mDmp = in.readString();
        mDeeplink = in.readString();
        // Read last because writeToParcel writes the list last.
        in.readList(mLiveScoreIds, Integer.class.getClassLoader());
    }

    /**
     * String fields are shared with the original, and the id list gets its own copy.
     */
    public Feed cloneFeed() {
        Feed feed = new Feed();
        feed.mPath = mPath;
        feed.mTitle = mTitle;
        feed.mUrl = mUrl;
        feed.mLiveScore = mLiveScore;
        // subList over the whole range is copied into the clone's own list, so later changes to
        // either list do not affect the other.
        feed.mLiveScoreIds.addAll(mLiveScoreIds.subList(0, mLiveScoreIds.size()));
        feed.mTemplate = mTemplate;
        feed.mSource = mSource;
        feed.mAlert = mAlert;
        feed.mTabDefault = mTabDefault;
        feed.mTag = mTag;
        feed.mAd = mAd;
        feed.mPubRubrique = mPubRubrique;
        feed.mDmp = mDmp;
        feed.mDeeplink = mDeeplink;
        feed.mXitiLevel = mXitiLevel;
        feed.mXitiPage = mXitiPage;
        return feed;
    }

    /**
     * Returns false only when the template is exactly "" and the source is non-null and not "web"
     * in any case; template "" with source "JSON" gives false, template "" with source "WEB" gives
     * true, and template "info" or null gives true.
     */
    public boolean isFeedTab() {
        if (mTemplate != null && mTemplate.equals("") && mSource != null && !mSource.equalsIgnoreCase("web")) {
            return false;
        }
        return true;
    }

    /**
     * Needs a non-null mTemplate, which readFromJson guarantees through optString but the default
     * constructor does not.
     */
    public boolean isFeedInfo() {
        return mTemplate.equals("info");
    }

    public boolean isFeedImage() {
        return mTemplate.equals("images");
    }

    public boolean isFeedTopReaders() {
        return mTemplate.equals("lespluslus");
    }

    /**
     * The int is boxed to an Integer, so List.contains compares values, for example 42 matching a
     * stored 42.
     */
    public boolean isMatchIdContainInConfig(int idToFind) {
        return mLiveScoreIds.contains(idToFind);
    }

    public void readFromJson(JSONObject json) {
        if (json == null) return;
        mPath = json.optString("path");
        mTitle = json.optString("titre");
        mUrl = json.optString("url");
        mLiveScore = json.optInt("livescore", 0);
        mTemplate = json.optString("template");
        mSource = json.optString("source");
        // A missing key defaults to 1, giving true; "alerte": 0 gives false, and so does any other
        // number such as 2.
        mAlert = json.optInt("alerte", 1) == 1 ? true : false;
        mTabDefault = json.optInt("tab_default", 1) == 1 ? true : false;
        mTag = json.optString("tag");
        mPubRubrique = json.optString("tg_pub_rubrique");

        // When "xiti" is absent or not an object, the two tracking fields keep their previous
        // values.
        Object xitiObj = json.opt("xiti");
        if (xitiObj != null && xitiObj instanceof JSONObject) {
            JSONObject jsonObjectXiti = (JSONObject) xitiObj;
            mXitiLevel = jsonObjectXiti.optInt("xtn2");
            mXitiPage = jsonObjectXiti.optString("chapitre-souschapitre");
        }

        mAd = json.optString("ad");
        mDmp = json.optString("dmp");
        mDeeplink = json.optString("deeplink");

        // Cleared before refilling so a repeated read does not duplicate ids.
        mLiveScoreIds.clear();
        Object obj = json.opt("clubs_livescore");
        if (obj != null && obj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) obj;
            for (int index = 0; index < jsonArray.length(); index++) {
                // Each entry must be a JSON object, since a non-object gives null here and the
                // next line then throws; an object without "id" adds 0.
                JSONObject jsonObject = jsonArray.optJSONObject(index);
                mLiveScoreIds.add(jsonObject.optInt("id"));
            }
        }
    }

    public void writeToJson(JsonWriter json) throws IOException {
        json.beginObject()
                .name("path").value(mPath)
                .name("titre").value(mTitle)
                .name("url").value(mUrl)
                .name("livescore").value(mLiveScore)
                .name("template").value(mTemplate)
                .name("source").value(mSource)
                .name("alerte").value(mAlert ? 1 : 0)
                .name("tab_default").value(mTabDefault ? 1 : 0)
                .name("tag").value(mTag)
                .name("tg_pub_rubrique").value(mPubRubrique);
        // The "xiti" object is always written, even for a feed that never had one, in which case
        // xtn2 is 0.
        json.name("xiti").beginObject()
                .name("xtn2").value(mXitiLevel)
                .name("chapitre-souschapitre").value(mXitiPage);
        json.endObject();
        json.name("ad").value(mAd);
        json.name("dmp").value(mDmp);
        json.name("deeplink").value(mDeeplink);
        json.name("clubs_livescore").beginArray();
        for (int i : mLiveScoreIds){
            json.beginObject();
            json.name("id").value(i);
            json.endObject();

        }
        json.endArray();
        json.endObject();
    }

    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };
    public int describeContents() {
        return 0;
    }
    /**
     * This order, ending with the id list, must stay identical to the reads in Feed(Parcel).
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mTitle);
        dest.writeString(mUrl);
        dest.writeInt(mLiveScore);
        dest.writeString(mTemplate);
        dest.writeString(mSource);
        dest.writeInt(mAlert ? 1 : 0);
        dest.writeInt(mTabDefault ? 1 : 0);
        dest.writeString(mTag);
        dest.writeString(mPubRubrique);
        dest.writeInt(mXitiLevel);
        dest.writeString(mXitiPage);
        dest.writeString(mAd);
        dest.writeString(mDmp);
        dest.writeString(mDeeplink);
        dest.writeList(mLiveScoreIds);
    }
}
