/*
 * Holds one magazine issue built from a JSON object: a label, a publication date kept as epoch
 * milliseconds, and cover image URLs by size. It also passes the issue between Android components
 * as a Parcelable. readFromJson fills the fields, turning the date string into milliseconds
 * through setDateLong, and the getters read them back.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class Magazine implements Parcelable {
    public static final String LOG_TAG = Magazine.class.getSimpleName();

    public String mLabel;
    public long mDate = 0;
    /**
     * Keys are "small", "medium" and "large". They exist only after readFromJson has seen a "unes"
     * object; otherwise the getters return null.
     */
    public HashMap<String, String> mUrlsCouv = new HashMap<String, String>();

    public static final DateFormat FORMAT_DATE = new SimpleDateFormat("dd MMMM", Locale.getDefault());
    public static final DateFormat FORMAT_DATE_FROM = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public Magazine() {
    }

    /**
     * Strips control characters before parsing, so a value with a trailing newline still parses. A
     * null or empty string gives 0, while an unparseable one returns the current mDate, so
     * readFromJson keeps the previous date.
     */
    public long setDateLong(String sDateTime) {
        if (sDateTime != null && !sDateTime.equals("")) {
            try {
                Date d = FORMAT_DATE_FROM.parse(sDateTime.replaceAll("\\p{Cntrl}", ""));
                return d.getTime();
            } catch (ParseException e) {
                return mDate;
            }
        }
        return 0;
    }

    public String getMagazineSmall() {
        return mUrlsCouv.get("small");
    }

    public String getMagazineMedium() {
        return mUrlsCouv.get("medium");
    }

    public String getMagazineLarge() {
        return mUrlsCouv.get("large");
    }

    public String getFormattedDate() {
        return FORMAT_DATE.format(new Date(mDate));
    }

    public void readFromJson(JSONObject jObjetJSON) {
        if (jObjetJSON == null) return;

        mLabel = jObjetJSON.optString("libelle");

        // optString yields "" for a missing key, so a missing date resets mDate to 0.
        mDate = setDateLong(jObjetJSON.optString("date"));
        JSONObject jUnes = jObjetJSON.optJSONObject("unes");
        if (jUnes != null) {
            mUrlsCouv.put("small", jUnes.optString("small"));
            mUrlsCouv.put("medium", jUnes.optString("medium"));
            mUrlsCouv.put("large", jUnes.optString("large"));
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mLabel);
        out.writeLong(mDate);
        out.writeMap(mUrlsCouv);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Magazine> CREATOR = new Creator<Magazine>() {
        public Magazine createFromParcel(Parcel in) {
            return new Magazine(in);
        }

        public Magazine[] newArray(int size) {
            return new Magazine[size];
        }
    };

    public Magazine(Parcel in) {
        mLabel = in.readString();
        mDate = in.readLong();
        in.readMap(mUrlsCouv, HashMap.class.getClassLoader());
    }
}
