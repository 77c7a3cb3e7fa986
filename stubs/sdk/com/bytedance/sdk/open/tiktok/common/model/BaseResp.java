/*
 * A plain stand-in for TikTok's legacy OpenSDK (BaseResp), not the vendor's code.
 */
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseResp {
}
