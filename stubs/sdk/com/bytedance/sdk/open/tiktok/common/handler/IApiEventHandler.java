/*
 * A plain stand-in for TikTok's legacy OpenSDK (IApiEventHandler), not the vendor's code.
 */
package com.bytedance.sdk.open.tiktok.common.handler;

import android.content.Intent;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    void onErrorIntent(Intent intent);
}
