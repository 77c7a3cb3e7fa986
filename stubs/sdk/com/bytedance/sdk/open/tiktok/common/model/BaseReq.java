/*
 * A plain stand-in for TikTok's legacy OpenSDK (BaseReq), not the vendor's code.
 */
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseReq {
}
