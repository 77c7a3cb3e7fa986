/*
 * A plain stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer), not the
 * vendor's code. No registry serves it and the served AppsFlyer SDK (build/deps) names it, which the
 * JVM's verifier needs to resolve. There is no GetApps store on this device, so a connection
 * reports that the service is unavailable.
 */
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    /** The setup result for a device without the GetApps store. */
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    private GetAppsReferrerClient() {
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Not connected to the GetApps store");
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
