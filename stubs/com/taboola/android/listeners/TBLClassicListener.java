// Stand-in for the Taboola SDK (com.taboola.android.listeners.TBLClassicListener), which the
// registry does not serve. Only the members the app overrides; the defaults do nothing.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {

    public TBLClassicListener() {
    }

    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }

    /** Returns true to let the SDK open the clicked item itself. */
    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic,
            String customData) {
        return true;
    }
}
