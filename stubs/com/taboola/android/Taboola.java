// Stand-in for the Taboola SDK (com.taboola.android.Taboola), which the registry does not serve.
// Only the members the app calls. It keeps the publisher info and hands out pages that show no ad.
package com.taboola.android;

public final class Taboola {

    static TBLPublisherInfo publisherInfo;

    private Taboola() {
    }

    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
