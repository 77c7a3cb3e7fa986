/*
 * A plain stand-in for Xiaomi's GetApps install-referrer details, not the vendor's code; see
 * GetAppsReferrerClient, which never hands one out.
 */
package com.miui.referrer.api;

public abstract class GetAppsReferrerDetails {
    public abstract String getInstallReferrer();

    public abstract String getInstallVersion();

    public abstract long getReferrerClickTimestampSeconds();

    public abstract long getInstallBeginTimestampSeconds();

    public abstract long getReferrerClickTimestampServerSeconds();

    public abstract long getInstallBeginTimestampServerSeconds();
}
