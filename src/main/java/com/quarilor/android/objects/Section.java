package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Section containing information about a category of content
 *
 */
public class Section implements Parcelable {
    public static final String LOG_TAG = Section.class.getSimpleName();

    /**
     * List of the different types of feeds contained in this category
     */
    public ArrayList<Feed> mFeedsList = new ArrayList<Feed>();

    /**
     * Title (name) of this section
     */
    public String mTitle;

    public Section() {
    }

    /**
     * Fills this object with the content of a json object.
     * @param jObjetJSON json object containing data about a category of content
     */
    public void readFromJson(JSONObject jObjetJSON) {
        if(jObjetJSON == null) return;

        mTitle = jObjetJSON.optString("titre");

        // Only a JSON array under "feeds" is read. An absent key or another type leaves the list
        // unchanged, and entries that are not objects are skipped. Feeds are appended, so a second
        // call adds them again.
        Object jObject = jObjetJSON.opt("feeds");
        if (jObject != null && jObject instanceof JSONArray) {
            JSONArray jArray = (JSONArray) jObject;
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject feed = jArray.optJSONObject(i);
                if (feed != null) {
                    Feed f = new Feed();
                    f.readFromJson(feed);
                    mFeedsList.add(f);
                }
            }
        }
    }

    /**
     * Creates a json object which contains this object
     * @param jw the json writer which will contain this object
     * @throws IOException if an error occurred while writing the json object
     */
    public void writeToJson(JsonWriter jw) throws IOException {
        // This method opens and closes its own object. Each Feed must write one complete value
        // into the array.
        jw.beginObject()
            .name("titre").value(mTitle);

        jw.name("feeds");
        jw.beginArray();
        for(Feed feed : mFeedsList) {
            feed.writeToJson(jw);
        }
        jw.endArray();
        jw.endObject();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mTitle);
        // The title comes first, then the feeds as a typed list. Section(Parcel) reads them back
        // in that order with Feed.CREATOR.
        out.writeTypedList(mFeedsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    public Section(Parcel in) {
        mTitle = in.readString();
        in.readTypedList(mFeedsList, Feed.CREATOR);
    }
}
