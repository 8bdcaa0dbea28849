/*
 * Holds an embedded slideshow's title, embed markup and signature, and converts them between an
 * org.json object, an Android JsonWriter stream and a Parcel. The keys "titre", "embed" and
 * "signature" are shared by readFromJson and writeToJson, so written JSON reads back into the same
 * values.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

public class DiaporamaEmbed implements Parcelable {

    public static final String LOG_TAG = DiaporamaEmbed.class.getSimpleName();

    public String mTitle;
    public String mEmbed;
    public String mSignature;

    public DiaporamaEmbed() {

    }

    /**
     * A null object leaves all fields as they were; each missing key becomes "" through optString.
     */
    public void readFromJson(JSONObject json) {
        if (json == null) return;
        mTitle = json.optString("titre");
        mEmbed = json.optString("embed");
        mSignature = json.optString("signature");
    }

    /**
     * A field that is still null is written as a JSON null literal, which readFromJson would then
     * read back as the string "null" through optString.
     */
    public void writeToJson(JsonWriter json) throws IOException {
        json.beginObject()
                .name("titre").value(mTitle)
                .name("embed").value(mEmbed)
                .name("signature").value(mSignature);
        json.endObject();
    }

    public static final Creator<DiaporamaEmbed> CREATOR = new Creator<DiaporamaEmbed>() {
        public DiaporamaEmbed createFromParcel(Parcel in) {
            return new DiaporamaEmbed(in);
        }
        public DiaporamaEmbed[] newArray(int size) {
            return new DiaporamaEmbed[size];
        }
    };
    public int describeContents() {
        return 0;
    }
    /**
     * Strings are written title, embed, signature, the exact order the Parcel constructor reads
     * them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mEmbed);
        dest.writeString(mSignature);
    }

    public DiaporamaEmbed(Parcel in) {
        mTitle = in.readString();
        mEmbed = in.readString();
        mSignature = in.readString();
    }
}
