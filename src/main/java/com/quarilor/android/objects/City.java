/*
 * Holds one town record from a feed: name, numeric codes, coordinates, and several paths and URLs.
 * readFromJson and writeToJson use the same key names, so a written city reads back. The Parcel
 * constructor and writeToParcel must keep the same field order to carry a city between Android
 * components. getLocation wraps the stored coordinates in an Android Location.
 */
package com.quarilor.android.objects;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

public class City implements Parcelable {

    public static final String LOG_TAG = City.class.getSimpleName();

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public String mName;
    /**
     * Codes are held as ints, so a feed value such as "01000" is stored as 1000 and loses its
     * leading zero.
     */
    public int mInsee;
    public int mCp;
    public int mDepartement;
    /**
     * Degrees; NaN when the feed lacks the key, which is optDouble's default.
     */
    public double mLat;
    public double mLon;
    public String mPath;
    public String mUrl;
    public String mEdition;
    public String mPrincipale;
    public String mUrlSite;


    public City() {

    }

    /**
     * Reads in the order writeToParcel writes; the two must change together.
     */
    public City(Parcel in) {
        mName = in.readString();
        mInsee = in.readInt();
        mCp = in.readInt();
        mDepartement = in.readInt();
        mLat = in.readDouble();
        mLon = in.readDouble();
        mPath = in.readString();
        mUrl = in.readString();
        mEdition = in.readString();
        mPrincipale = in.readString();
        mUrlSite = in.readString();
    }

    /**
     * Builds a new Location with an empty provider name that carries only the stored latitude and
     * longitude; each call returns a fresh object.
     */
    public Location getLocation() {
        Location location = new Location("");

        location.setLatitude(mLat);
        location.setLongitude(mLon);

        return location;
    }

    /**
     * A null object leaves the city untouched; missing strings become empty and missing ints 0.
     */
    public void readFromJson (JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        mName = jsonObject.optString("nom");
        mInsee =  jsonObject.optInt("insee");
        mCp = jsonObject.optInt("cp");
        mDepartement = jsonObject.optInt("departement");
        mLat = jsonObject.optDouble("latitude");
        mLon = jsonObject.optDouble("longitude");
        mPath = jsonObject.optString("path");
        mUrl = jsonObject.optString("url");
        mEdition = jsonObject.optString("edition");
        mPrincipale = jsonObject.optString("principale");
        mUrlSite = jsonObject.optString("url_site");
    }

    /**
     * Writes one complete object with the keys readFromJson reads. Android's JsonWriter rejects
     * NaN unless it is lenient, so a city read without latitude or longitude makes this throw on a
     * strict writer.
     */
    public void writeToJson (JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject()
                .name("nom").value(mName)
                .name("insee").value(mInsee)
                .name("cp").value(mCp)
                .name("departement").value(mDepartement)
                .name("latitude").value(mLat)
                .name("longitude").value(mLon)
                .name("path").value(mPath)
                .name("url").value(mUrl)
                .name("edition").value(mEdition)
                .name("principale").value(mPrincipale)
                .name("url_site").value(mUrlSite)
        .endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout the Parcel constructor reads.
        dest.writeString(mName);
        dest.writeInt(mInsee);
        dest.writeInt(mCp);
        dest.writeInt(mDepartement);
        dest.writeDouble(mLat);
        dest.writeDouble(mLon);
        dest.writeString(mPath);
        dest.writeString(mUrl);
        dest.writeString(mEdition);
        dest.writeString(mPrincipale);
        dest.writeString(mUrlSite);
    }
}
