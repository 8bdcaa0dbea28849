/*
 * Holds one edition-to-ad pairing and converts it between an org.json object, an Android
 * JsonWriter stream and a Parcel, using the keys "edition" and "ad" on both the JSON read and
 * write sides so written output reads back unchanged.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

public class CityAd implements Parcelable {

    public static final String LOG_TAG = CityAd.class.getSimpleName();

    public String mEdition;
    public String mAd;

    public CityAd() { }

    /**
     * A null object leaves both fields as they were; a missing key becomes "" through optString,
     * never null.
     */
    public void readFromJson(JSONObject json) {
        if (json == null) return;
        mEdition = json.optString("edition");
        mAd = json.optString("ad");
    }

    public void writeToJson(JsonWriter json) throws IOException {
        json.beginObject()
                .name("edition").value(mEdition)
                .name("ad").value(mAd);
        json.endObject();
    }

    public static final Creator<CityAd> CREATOR = new Creator<CityAd>() {
        public CityAd createFromParcel(Parcel in) {
            return new CityAd(in);
        }
        public CityAd[] newArray(int size) {
            return new CityAd[size];
        }
    };
    public int describeContents() {
        return 0;
    }
    /**
     * The two strings go in edition-then-ad order, which the Parcel constructor below must read
     * back in the same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEdition);
        dest.writeString(mAd);
    }

    public CityAd(Parcel in) {
        mEdition = in.readString();
        mAd = in.readString();
    }
}
