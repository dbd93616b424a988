/*
 * Gets the custom tabs client on connect and a notice on disconnect.
 */
package com.ixvadex.coopetaxi.ui.chrome;

import android.support.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
