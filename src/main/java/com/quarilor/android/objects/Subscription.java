/*
 * Holds subscription settings read from a JSON object, writes them back as JSON under the same
 * keys, and passes them between components as a Parcelable. writeToJson uses the keys readFromJson
 * looks for, so a saved object can be read back with the same method.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

public class Subscription implements Parcelable {
    public static final String LOG_TAG = Subscription.class.getSimpleName();

    public int mNbArticle = 0;
    public int mFrequency  = 0;
    public String mAbo1;
    public String mAbo2;
    public String mAbo3;
    public String mAbo4;
    public String mVersionAboOff;
    public String mAppFree;
    public String mUrlAbo;

    public Subscription() {
    }

    public void readFromJson(JSONObject jSubscription) {
        if(jSubscription == null) return;

        // Missing counts default to 0, and optString gives "" for each missing string key, so none
        // of these fields is left null after a call with a non-null object.
        mNbArticle = jSubscription.optInt("nb_article", 0);
        mFrequency = jSubscription.optInt("frequence_jours", 0);
        mAbo1 = jSubscription.optString("abo1");
        mAbo2 = jSubscription.optString("abo2");
        mAbo3 = jSubscription.optString("abo3");
        mAbo4 = jSubscription.optString("abo4");
        mVersionAboOff = jSubscription.optString("v_abo_offline");
        mAppFree = jSubscription.optString("app_gratuite");
        mUrlAbo = jSubscription.optString("url_abotlgb");
    }

    public void writeToJson(JsonWriter jw) throws IOException {
        // Opens its own object, so the caller must already have placed the writer where a value is
        // allowed, for example after a name or inside an array.
        jw.beginObject()
            .name("nb_article").value(mNbArticle)
            .name("frequence_jours").value(mFrequency)
            .name("abo1").value(mAbo1)
            .name("abo2").value(mAbo2)
            .name("abo3").value(mAbo3)
            .name("abo4").value(mAbo4)
            .name("v_abo_offline").value(mVersionAboOff)
            .name("app_gratuite").value(mAppFree)
            .name("url_abotlgb").value(mUrlAbo);
        jw.endObject();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Two ints, then seven strings. The Parcel constructor reads them back in this same order,
        // so both sides must change together.
        out.writeInt(mNbArticle);
        out.writeInt(mFrequency);
        out.writeString(mAbo1);
        out.writeString(mAbo2);
        out.writeString(mAbo3);
        out.writeString(mAbo4);
        out.writeString(mVersionAboOff);
        out.writeString(mAppFree);
        out.writeString(mUrlAbo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    public Subscription(Parcel in) {
        mNbArticle = in.readInt();
        mFrequency = in.readInt();
        mAbo1 = in.readString();
        mAbo2 = in.readString();
        mAbo3 = in.readString();
        mAbo4 = in.readString();
        mVersionAboOff = in.readString();
        mAppFree = in.readString();
        mUrlAbo = in.readString();
    }
}
