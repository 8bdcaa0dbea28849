/*
 * Rebuilds an AdRequestParcel from a parcel laid out as an int, a payload length, then a run of
 * field id and value pairs. Each id picks which of the twenty-four request fields to fill; absent
 * fields keep their zero, false or null defaults, and a repeated id overwrites the earlier value.
 * Reading ends by moving the position to the payload's end.
 */
package creator;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ads.parcel.AdRequestParcel;
import ads.parcel.AdSizeParcel;
import ads.parcel.PublisherInfoParcel;

/**
 * Reads back objects written with {@link writer.ParcelWriter}; kind 20 is {@link AdRequestParcel}.
 * Unknown field ids end the read, since their size is not known.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The leading int is read and dropped; only the length that follows bounds the read.
        parcel.readInt();
        int length = parcel.readInt();
        // End offset of the payload, e.g. position 8 with length 40 gives 48; fields are read
        // while the position is below it.
        int end = parcel.dataPosition() + length;
        int version = 0, requestType = 0, orientation = 0, adType = 0, priority = 0;
        long timestamp = 0L;
        Bundle extras = null, customTargeting = null, contentBundle = null;
        List<String> keywords = null, contentKeywords = null, excludedIds = null;
        boolean testMode = false, manualImpressions = false, forceRefresh = false;
        String contentUrl = null, publisherId = null, contentTitle = null, contentAuthor = null, adUnitId = null, sessionId = null;
        PublisherInfoParcel publisherInfo = null;
        Location location = null;
        AdSizeParcel adSize = null;
        // The label lets the default branch leave the loop, not just the switch.
        read:
        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            switch (fieldId) {
                case 1: version = parcel.readInt(); break;
                case 2: timestamp = parcel.readLong(); break;
                case 3: extras = parcel.readBundle(getClass().getClassLoader()); break;
                case 4: requestType = parcel.readInt(); break;
                case 5: keywords = parcel.createStringArrayList(); break;
                // Booleans travel as ints, with any non-zero value read as true.
                case 6: testMode = parcel.readInt() != 0; break;
                case 7: orientation = parcel.readInt(); break;
                case 8: manualImpressions = parcel.readInt() != 0; break;
                case 9: contentUrl = parcel.readString(); break;
                // A nested object is preceded by a presence int: zero means null and no object
                // body follows.
                case 10: publisherInfo = parcel.readInt() != 0 ? PublisherInfoParcel.CREATOR.createFromParcel(parcel) : null; break;
                case 11: location = parcel.readInt() != 0 ? Location.CREATOR.createFromParcel(parcel) : null; break;
                case 12: publisherId = parcel.readString(); break;
                case 13: customTargeting = parcel.readBundle(getClass().getClassLoader()); break;
                case 14: contentBundle = parcel.readBundle(getClass().getClassLoader()); break;
                case 15: contentKeywords = parcel.createStringArrayList(); break;
                case 16: contentTitle = parcel.readString(); break;
                case 17: contentAuthor = parcel.readString(); break;
                case 18: forceRefresh = parcel.readInt() != 0; break;
                case 19: adSize = parcel.readInt() != 0 ? AdSizeParcel.CREATOR.createFromParcel(parcel) : null; break;
                case 20: adType = parcel.readInt(); break;
                case 21: adUnitId = parcel.readString(); break;
                case 22: excludedIds = parcel.createStringArrayList(); break;
                case 23: priority = parcel.readInt(); break;
                case 24: sessionId = parcel.readString(); break;
                // An unknown id stops the read because the size of its value cannot be known; the
                // remaining fields keep their defaults.
                default: break read;
            }
        }
        // Jumping to the end skips any unread or unknown bytes, so the next object in the parcel
        // starts at the right position.
        parcel.setDataPosition(end);
        return new AdRequestParcel(version, timestamp, extras, requestType, keywords, testMode, orientation,
                manualImpressions, contentUrl, publisherInfo, location, publisherId, customTargeting, contentBundle,
                contentKeywords, contentTitle, contentAuthor, forceRefresh, adSize, adType, adUnitId, excludedIds,
                priority, sessionId);
    }

    @Override
    public Object[] newArray(int size) {
        // The array is sized for AdRequestParcel, the type createFromParcel returns.
        return new AdRequestParcel[size];
    }
}
