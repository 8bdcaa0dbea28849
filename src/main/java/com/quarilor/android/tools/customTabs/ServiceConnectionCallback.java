package com.quarilor.android.tools.customTabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Service connection callback definition
 */
public interface ServiceConnectionCallback {

    /**
     * Called when the connection with the Custom Tabs Service is established
     *
     * @param client a CustomTabClient
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the connection with the Custom Tabs Service is disconnected
     */
    void onServiceDisconnected();

}
