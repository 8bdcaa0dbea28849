// Stand-in for com.atinternet.tracker.ATInternet (AT Internet tracker SDK, not served by the
// registry): hands out one tracker that sends nothing. Only the members the app uses.
package com.atinternet.tracker;

public class ATInternet {

    private static final ATInternet INSTANCE = new ATInternet();
    private final Tracker tracker = new Tracker();

    public static ATInternet getInstance() {
        return INSTANCE;
    }

    public Tracker getDefaultTracker() {
        return tracker;
    }
}
