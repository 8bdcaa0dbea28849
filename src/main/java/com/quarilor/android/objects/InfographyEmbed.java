/*
 * Holds an embedded infographic's title and embed markup, and converts them between an org.json
 * object, an Android JsonWriter stream and a Parcel. The keys "titre" and "embed" are shared by
 * readFromJson and writeToJson, so written JSON reads back into the same fields.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

public class InfographyEmbed implements Parcelable {

    public static final String LOG_TAG = InfographyEmbed.class.getSimpleName();

    public String mTitle;
    public String mEmbed;

    public InfographyEmbed() {

    }

    /**
     * A null object leaves both fields unchanged, and any missing key becomes "" through
     * optString.
     */
    public void readFromJson(JSONObject json) {
        if (json == null) return;
        mTitle = json.optString("titre");
        mEmbed = json.optString("embed");
    }

    /**
     * Fields that are still null are written out as JSON null literals.
     */
    public void writeToJson(JsonWriter json) throws IOException {
        json.beginObject()
                .name("titre").value(mTitle)
                .name("embed").value(mEmbed);
        json.endObject();
    }

    public static final Creator<InfographyEmbed> CREATOR = new Creator<InfographyEmbed>() {
        public InfographyEmbed createFromParcel(Parcel in) {
            return new InfographyEmbed(in);
        }
        public InfographyEmbed[] newArray(int size) {
            return new InfographyEmbed[size];
        }
    };
    public int describeContents() {
        return 0;
    }
    /**
     * The title is written before the embed, the order the Parcel constructor reads them back in.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mEmbed);
    }

    public InfographyEmbed(Parcel in) {
        mTitle = in.readString();
        mEmbed = in.readString();
    }
}
