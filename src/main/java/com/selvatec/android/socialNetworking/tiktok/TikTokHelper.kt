package com.selvatec.android.socialNetworking.tiktok

import android.app.Activity
import w5.d_2

class TikTokHelper(internal val activity: Activity) {
    // Starts the TikTok authorization; the result is delivered to ATikTokAuth.
    fun login() {
        val client = d_2.a(activity)
        val request = A5.a_2();
        request.h = "user.info.basic"
        request.e = "starting"
        request.d = "com.selvatec.android.socialNetworking.tiktok.ATikTokAuth"
        client.a(request)
    }


}
