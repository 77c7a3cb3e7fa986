/*
 * A plain stand-in for TikTok's legacy OpenSDK (Authorization), not the vendor's code: the request
 * the app fills in and the response it reads the code from.
 */
package com.bytedance.sdk.open.tiktok.authorize.model;

import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public class Authorization {
    public static class Request extends BaseReq {
        public String scope;
        public String state;
        public String callerLocalEntry;
    }

    public static class Response extends BaseResp {
        public String authCode;
    }
}
