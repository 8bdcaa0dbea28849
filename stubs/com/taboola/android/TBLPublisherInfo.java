// Stand-in for the Taboola SDK (com.taboola.android.TBLPublisherInfo), which the registry does not
// serve. Only the members the app calls.
package com.taboola.android;

public final class TBLPublisherInfo {

    public final String publisherName;

    public TBLPublisherInfo(String publisherName) {
        this.publisherName = publisherName;
    }
}
