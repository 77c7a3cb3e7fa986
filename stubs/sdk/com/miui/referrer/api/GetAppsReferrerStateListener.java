/*
 * A plain stand-in for Xiaomi's GetApps install-referrer listener, not the vendor's code; see
 * GetAppsReferrerClient.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
