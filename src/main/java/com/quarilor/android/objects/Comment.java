/*
 * Parses a reader comment from a JSON object and turns its "date" string into epoch milliseconds
 * through setDateLong, then formats that instant as day/month/year for display. Both formatters
 * are shared static instances built with the device default locale, so parsing and display also
 * follow the device default time zone.
 */
package com.quarilor.android.objects;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Comment {

    public static final String LOG_TAG = Comment.class.getSimpleName();

    public static final DateFormat FORMAT_DATE_FROM = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final DateFormat FORMAT_DATE = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    public String mId;
    public String mText;
    public long mDate;
    public String mPseudo;

    public Comment() {

    }

    // Accepts either a timestamp in milliseconds or a formatted date; falls back to the current time
    public long setDateLong(String dateStr) {
        // A string with no colon is taken as raw milliseconds, so "1700000000000" is returned as
        // is; "abc" or "" fail Long.valueOf and fall back to the current time.
        if (dateStr.indexOf(":") == -1) {
            try {
                return Long.valueOf(dateStr);
            } catch (NumberFormatException e) {
                return System.currentTimeMillis();
            }
        } else {
            if (dateStr == null || dateStr.equals("")) return System.currentTimeMillis();
            long date = System.currentTimeMillis();
            try {
                if (dateStr != null) {
                    // Control characters such as a trailing newline are stripped before parsing
                    // "2020-05-01 10:30:00"; if parsing fails, the current time set just above is
                    // returned.
                    dateStr = dateStr.replaceAll("\\p{Cntrl}", "");
                    Date d = FORMAT_DATE_FROM.parse(dateStr);
                    date = d.getTime();
                }
            } catch (ParseException e) {}
            return date;
        }
    }

    public String getFormattedDate() {
        return FORMAT_DATE.format(new Date(mDate));
    }

    public void readFromJson(JSONObject json) {
        if (json == null) return;
        mId = json.optString("id");
        mText = json.optString("texte");
        mPseudo = json.optString("pseudo");
        // optString yields "" for a missing "date", which setDateLong turns into the current time.
        mDate = setDateLong(json.optString("date"));
    }
}
