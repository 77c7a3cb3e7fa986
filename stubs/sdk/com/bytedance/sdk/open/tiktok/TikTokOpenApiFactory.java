/*
 * A plain stand-in for TikTok's legacy OpenSDK (TikTokOpenApiFactory), not the vendor's code. TikTok
 * sign-in is not rebuilt: no TikTok app or account exists here, so an authorization request comes
 * back to the caller's activity without an authorization code, and handleIntent reports that
 * intent through onErrorIntent. Only the members the app calls.
 */
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;
import android.content.Intent;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;

public final class TikTokOpenApiFactory {
    private static final String EXTRA_STATE = "tiktok.state";
    private static final String EXTRA_ERROR = "tiktok.error";
    private static TikTokOpenConfig config;

    private TikTokOpenApiFactory() {
    }

    public static boolean init(TikTokOpenConfig config) {
        TikTokOpenApiFactory.config = config;
        return config != null;
    }

    public static TikTokOpenApi create(Activity activity) {
        return new TikTokOpenApi() {
            @Override
            public boolean authorize(Authorization.Request request) {
                if (config == null || request.callerLocalEntry == null) {
                    return false;
                }
                activity.startActivity(new Intent().setClassName(activity, request.callerLocalEntry)
                        .putExtra(EXTRA_STATE, request.state)
                        .putExtra(EXTRA_ERROR, "TikTok is not available on this device"));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (intent != null && intent.hasExtra(EXTRA_ERROR) && handler != null) {
                    handler.onErrorIntent(intent);
                }
                return false;
            }
        };
    }
}
