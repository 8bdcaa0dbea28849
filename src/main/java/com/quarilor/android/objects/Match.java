/*
 * Holds one match parsed from an XML element: identifiers, status flags, start time in epoch
 * milliseconds, scores and the two teams. It passes the match between components as a Parcelable.
 * readFromXml fills every field except the teams, which stay empty Team objects unless set
 * elsewhere. writeToParcel and the Parcel constructor must keep the same field order, with the
 * teams last.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.nodes.Element;

public class Match implements Parcelable {
    public static final String LOG_TAG = com.quarilor.android.objects.Match.class.getSimpleName();

    public String mMatchId;
    public int mRefStatus = 0;
    public boolean mIsOpen = false;
    public long mDate = 0;
    public boolean mIsLive = false;
    public int mLocalScore = 0;
    public int mVisitorScore = 0;
    public Team mLocal = new Team();
    public Team mVisitor = new Team();

    public static final DateFormat FORMAT_DATE_FROM = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    /**
     * Formats hours and minutes with a literal h, so 20:45 local time shows as 20h45.
     */
    public static final DateFormat FORMAT_DATE_HOUR = new SimpleDateFormat("HH'h'mm", Locale.getDefault());

    public Match() {
    }

    public long setDateLong(String sDateTime) {
        // A value without a colon is taken as a number of milliseconds and returned as is, so
        // "12345" gives 12345 and "abc" gives 0. A value with a colon is parsed as a date-time
        // after control characters are stripped, with 0 on failure.
        if (sDateTime != null && !sDateTime.equals("") && sDateTime.indexOf(":") == -1) {//if it's a timestamp, just return that
            try {
                return Long.valueOf(sDateTime);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        else if (sDateTime != null && !sDateTime.equals("")) {
            try {
                Date d = FORMAT_DATE_FROM.parse(sDateTime.replaceAll("\\p{Cntrl}", ""));
                return d.getTime();
            } catch (ParseException e) {
                return 0;
            }
        }
        return 0;
    }

    public String getMatchHours() {
        return FORMAT_DATE_HOUR.format(new Date(mDate));
    }

    public void readFromXml(Element jMatch) {
        if (jMatch == null) return;

        mMatchId = jMatch.attr("refMatch");
        // jsoup returns "" for a missing attribute, which Integer.valueOf rejects; the catch then
        // keeps the previous value, which is 0 on a new object.
        try {
            mRefStatus = Integer.valueOf(jMatch.attr("refStatus"));
        } catch (NumberFormatException e) {
        }
        // Only the text "true", in any case, gives true; a missing attribute gives false.
        mIsOpen = Boolean.valueOf(jMatch.attr("isOpen"));
        mIsLive = Boolean.valueOf(jMatch.attr("isLive"));
        mDate = setDateLong(jMatch.attr("dateMatch"));
        try {
            mLocalScore = Integer.valueOf(jMatch.attr("numLocalscore"));
        } catch (NumberFormatException e) {
        }
        try {
            mVisitorScore = Integer.valueOf(jMatch.attr("numVisitorscore"));
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mMatchId);
        out.writeInt(mRefStatus);
        out.writeInt(mIsOpen ? 1 : 0);
        out.writeLong(mDate);
        out.writeInt(mIsLive ? 1 : 0);
        out.writeInt(mLocalScore);
        out.writeInt(mVisitorScore);
        // Each team writes its own fields inline, and they are read back in the same order through
        // Team.CREATOR.
        mLocal.writeToParcel(out, flags);
        mVisitor.writeToParcel(out, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Match> CREATOR = new Creator<Match>() {
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    public Match(Parcel in) {
        mMatchId = in.readString();
        mRefStatus = in.readInt();
        mIsOpen = in.readInt() == 1;
        mDate = in.readLong();
        mIsLive = in.readInt() == 1;
        mLocalScore = in.readInt();
        mVisitorScore = in.readInt();
        mLocal = Team.CREATOR.createFromParcel(in);
        mVisitor = Team.CREATOR.createFromParcel(in);
    }
}
