/*
 * A plain stand-in for TikTok's legacy OpenSDK (TikTokOpenApiFactory), not the vendor's code. TikTok
 * sign-in is not rebuilt: an authorization request comes back to the caller's activity with the
 * unsigned code "tiktok:<account name>" for the first TikTok account on the device (AccountManager,
 * type com.zhiliaoapp.musically), which the backend stand-in's TikTok token exchange trusts; with no
 * such account it comes back without a code, and handleIntent reports that intent through
 * onErrorIntent. Only the members the app calls.
 */
package com.bytedance.sdk.open.tiktok;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;

public final class TikTokOpenApiFactory {
    private static final String EXTRA_STATE = "tiktok.state";
    private static final String EXTRA_ERROR = "tiktok.error";
    private static final String EXTRA_CODE = "tiktok.code";
    public static final String ACCOUNT_TYPE = "com.zhiliaoapp.musically";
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
                Intent back = new Intent().setClassName(activity, request.callerLocalEntry).putExtra(EXTRA_STATE, request.state);
                Account[] accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
                if (accounts.length == 0) {
                    back.putExtra(EXTRA_ERROR, "TikTok is not available on this device");
                } else {
                    back.putExtra(EXTRA_CODE, "tiktok:" + accounts[0].name);
                }
                activity.startActivity(back);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (intent == null || handler == null) {
                    return false;
                }
                if (intent.hasExtra(EXTRA_ERROR)) {
                    handler.onErrorIntent(intent);
                    return false;
                }
                if (!intent.hasExtra(EXTRA_CODE)) {
                    return false;
                }
                Authorization.Response response = new Authorization.Response();
                response.authCode = intent.getStringExtra(EXTRA_CODE);
                handler.onResp(response);
                return true;
            }
        };
    }
}
