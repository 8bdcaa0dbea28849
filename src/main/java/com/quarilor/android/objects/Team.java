/*
 * Holds a team's id, name and photo URL parsed from XML attributes, and passes them as a
 * Parcelable, also nested inside a Match parcel.
 */
package com.quarilor.android.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.jsoup.nodes.Element;

public class Team implements Parcelable {
    public static final String LOG_TAG = com.quarilor.android.objects.Feed.class.getSimpleName();

    public String mId;
    public String mName;
    public String mImgUrl;

    public Team() {
    }

    public void readFromXml(Element jTeam) {
        if (jTeam == null) return;

        mId = jTeam.attr("refTeam");
        mName = jTeam.attr("txtName");
        // Swaps the 20x20 size in the photo URL for 150x150, so a URL ending in logo_20x20.png
        // becomes logo_150x150.png. A missing attribute gives "" and stays empty.
        mImgUrl = jTeam.attr("urlTeamPhoto").replace("20x20", "150x150");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mName);
        out.writeString(mImgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Team> CREATOR = new Creator<Team>() {
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes.
     */
    public Team(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mImgUrl = in.readString();
    }
}
