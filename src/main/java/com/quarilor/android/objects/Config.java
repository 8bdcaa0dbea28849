/*
 * Holds the app configuration: a subscription, named URLs, most-read and most-shared feeds,
 * sections with their feeds, per-edition city ads and a contact email. readFromJson clears the
 * lists and map and refills them from one JSON object, forwarding the "telegrammesoir" object to
 * the TonightEditionManager singleton instead of storing it. writeToJson emits the same keys,
 * apart from that one, so its output can be read back; writeToParcel and the Parcel constructor
 * must keep the same field order. Both readFromJson and the Parcel constructor finish by calling
 * setInPictures, which derives mFeedInPictures from the loaded sections rather than storing it.
 * The lookup methods scan linearly, compare ignoring case and return null when nothing matches.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;
import android.util.Log;

import com.quarilor.android.managers.TonightEditionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Config implements Parcelable {

    public static final String LOG_TAG = Config.class.getSimpleName();

    public Subscription mSubscription;

    /**
     * Filled from the keys of the "urls" object, with every value turned into a string.
     */
    public HashMap<String, String> mUrls;

    public Feed mFeedMoreRead;
    public Feed mFeedMoreShared;

    public ArrayList<Section> mSectionsList;

    public ArrayList<CityAd> mCityAds;

    /**
     * Never serialized to JSON or Parcel; it is recomputed by setInPictures after each load.
     */
    public Feed mFeedInPictures;

    public String mEmailAlertUs;

    public Config() {
        mSubscription = new Subscription();

        mUrls = new HashMap<>();

        mSectionsList = new ArrayList<>();

        mCityAds = new ArrayList<>();
    }

    /**
     * Returns the first match in section order, then feed order within a section; each visited
     * feed needs a non-null mTag or the comparison throws.
     */
    public Feed getFeedByTag(String tag) {
        for (Section section : mSectionsList) {
            for (Feed feed : section.mFeedsList) {
                if (feed.mTag.equalsIgnoreCase(tag))
                    return feed;
            }
        }
        return null;
    }

    /**
     * Matches the argument against the section title, since sections are looked up by title here.
     */
    public Section getSectionByTag(String tag) {
        for (Section section : mSectionsList) {
            if (section.mTitle.equalsIgnoreCase(tag))
                return section;
        }
        return null;
    }

    /**
     * Returns the first city ad whose edition matches ignoring case, for example "Brest" matching
     * "BREST".
     */
    public CityAd getCityAdByEdition(String edition) {
        for (CityAd cityAd : mCityAds) {
            if (cityAd.mEdition.equalsIgnoreCase(edition))
                return cityAd;
        }
        return null;
    }

    /**
     * Every feed is scanned without stopping, so when several carry the ENIMAGES tag the last one
     * wins; when none does, mFeedInPictures keeps the value it already had.
     */
    public void setInPictures() {
        for (Section section : mSectionsList) {
            Log.d(LOG_TAG, "section : " + section.mTitle);
            for (Feed feed : section.mFeedsList) {
                if (feed.mTag.equalsIgnoreCase("ENIMAGES")) {
                    mFeedInPictures = feed;
                    Log.d(LOG_TAG, "mFeedInPictures");
                }
            }
        }
    }

    /**
     * Collections are cleared first so that a second read replaces rather than appends; the two
     * top feeds and the email are only overwritten when their keys are present, so they otherwise
     * keep earlier values.
     */
    public void readFromJson(JSONObject json) {
        if (json == null) return;
        mUrls.clear();
        mSectionsList.clear();
        mCityAds.clear();

        mSubscription.readFromJson(json.optJSONObject("subscription"));

        // Only forwarded to the manager, so writeToJson never writes this key back out.
        if (json.has("telegrammesoir"))
            TonightEditionManager.get().setTonightEdition(json.optJSONObject("telegrammesoir"));

        if (json.has("email_temoignage"))
            mEmailAlertUs = json.optString("email_temoignage");

        JSONObject jsonObjectUrls = json.optJSONObject("urls");
        if (jsonObjectUrls != null) {
            for (Iterator<?> iterator = jsonObjectUrls.keys(); iterator.hasNext(); ) {
                String key = iterator.next().toString();
                String value = jsonObjectUrls.optString(key);
                mUrls.put(key, value);
            }
        }

        // opt returns a plain Object, so a value under this key that is not a JSON object makes
        // the cast throw.
        JSONObject jsonObjectMoreLus = (JSONObject) json.opt("lespluslus");
        if (jsonObjectMoreLus != null) {
            mFeedMoreRead = new Feed();
            mFeedMoreRead.readFromJson(jsonObjectMoreLus);
        }

        JSONObject jsonObjectMoreShared = (JSONObject) json.opt("lespluspartages");
        if (jsonObjectMoreShared != null) {
            mFeedMoreShared = new Feed();
            mFeedMoreShared.readFromJson(jsonObjectMoreShared);
        }

        JSONArray JSONArraySections = (JSONArray) json.opt("sections");
        if (JSONArraySections != null) {
            // Every array entry yields a Section, even an entry that optJSONObject returns as null
            // because it is not an object.
            for (int i = 0; i < JSONArraySections.length(); i++) {
                JSONObject jsonObjectSection = JSONArraySections.optJSONObject(i);
                Section section = new Section();
                section.readFromJson(jsonObjectSection);
                mSectionsList.add(section);
            }
        }

        JSONArray JSONArrayCity = (JSONArray) json.opt("communes_ad");
        if (JSONArrayCity != null) {
            for (int i = 0; i < JSONArrayCity.length(); i++) {
                // A non-object entry gives null here, which CityAd.readFromJson ignores, leaving
                // an ad whose fields are null.
                JSONObject jsonObjectCity = JSONArrayCity.optJSONObject(i);
                CityAd cityAd = new CityAd();
                cityAd.readFromJson(jsonObjectCity);
                mCityAds.add(cityAd);
            }
        }

        if (mSectionsList != null && mSectionsList.size() > 0) setInPictures();
    }

    /**
     * urls, sections and communes_ad are always written, possibly empty, while email and the two
     * top feeds appear only when non-null.
     */
    public void writeToJson(JsonWriter json) throws IOException {
        json.beginObject();

        json.name("subscription");
        mSubscription.writeToJson(json);

        json.name("urls");
        json.beginObject();
        for (String key : mUrls.keySet()) {
            json.name(key).value(mUrls.get(key));
        }
        json.endObject();

        if (mEmailAlertUs != null)
            json.name("email_temoignage").value(mEmailAlertUs);

        if (mFeedMoreRead != null) {
            json.name("lespluslus");
            mFeedMoreRead.writeToJson(json);
        }

        if (mFeedMoreShared != null) {
            json.name("lespluspartages");
            mFeedMoreShared.writeToJson(json);
        }

        json.name("sections").beginArray();
        for (Section section : mSectionsList) {
            section.writeToJson(json);
        }
        json.endArray();

        json.name("communes_ad").beginArray();
        for (CityAd cityAd : mCityAds) {
            cityAd.writeToJson(json);
        }
        json.endArray();

        json.endObject();
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
    public int describeContents() {
        return 0;
    }
    /**
     * The order is subscription, urls, sections, most-read, most-shared, city ads, email; the
     * Parcel constructor reads in exactly this order, so any change must be made in both places.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mSubscription, flags);
        dest.writeMap(mUrls);
        dest.writeTypedList(mSectionsList);
        dest.writeParcelable(mFeedMoreRead, flags);
        dest.writeParcelable(mFeedMoreShared, flags);
        dest.writeTypedList(mCityAds);
        dest.writeString(mEmailAlertUs);
    }

    public Config(Parcel in) {
        mUrls = new HashMap<>();
        mSectionsList = new ArrayList<>();
        mCityAds = new ArrayList<>();

        mSubscription = in.readParcelable(Subscription.class.getClassLoader());
        in.readMap(mUrls, HashMap.class.getClassLoader());
        in.readTypedList(mSectionsList, Section.CREATOR);
        mFeedMoreRead = in.readParcelable(Feed.class.getClassLoader());
        mFeedMoreShared = in.readParcelable(Feed.class.getClassLoader());
        in.readTypedList(mCityAds, CityAd.CREATOR);
        mEmailAlertUs = in.readString();
        // mFeedInPictures is not in the parcel, so it is derived again from the restored sections.
        if (mSectionsList.size() > 0) setInPictures();
    }
}
