/*
 * A plain stand-in for TikTok's legacy OpenSDK (TikTokOpenConfig), not the vendor's code: the
 * app's client key, as TikTokOpenApiFactory.init takes it.
 */
package com.bytedance.sdk.open.tiktok;

public class TikTokOpenConfig {
    public final String clientKey;

    public TikTokOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
