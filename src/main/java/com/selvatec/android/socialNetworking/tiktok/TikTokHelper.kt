/*
 * Builds and sends a TikTok authorization request for the basic user info scope.
 */
package com.selvatec.android.socialNetworking.tiktok

import android.app.Activity
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization

class TikTokHelper(internal val activity: Activity) {
    // Starts the TikTok authorization; the result is delivered to ATikTokAuth.
    fun login() {
        val client = TikTokOpenApiFactory.create(activity)
        val request = Authorization.Request();
        request.scope = "user.info.basic"
        request.state = "starting"
        // Fully qualified class name of the receiving activity; moving or renaming ATikTokAuth
        // requires updating this string.
        request.callerLocalEntry = "com.selvatec.android.socialNetworking.tiktok.ATikTokAuth"
        client.authorize(request)
    }


}
