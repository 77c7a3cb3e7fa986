/*
 * Builds the device-description request from stored preferences, platform build fields and the
 * default locale, and sends it to the user API. createDeviceInfo stores the resolved device id
 * into preferences before reading it back. updateDeviceInfo builds the request synchronously, then
 * schedules the call. The push token and advertising id must already be stored, or building
 * throws.
 */
package com.selvatec.android.utils

import android.provider.Settings
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.Interactors.preferences
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.constants.latestHostAppVersion
import com.selvatec.android.data.DeviceDataRequest
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.sdk.internal.SDKInternal
import java.util.Locale

object DeviceInfoUtils {

    fun createDeviceInfo(): DeviceDataRequest {

        // device id
        preferences.deviceId = getDeviceId()
        val deviceId = preferences.deviceId!!

        // Throws NullPointerException if no push token has been saved, and this happens on the
        // calling thread.
        val pushToken = preferences.pushToken!!

    // App ID / bundle ID, with a default when the host app id is not set
    val hostAppId = preferences.hostAppId
    // A null or blank stored host id is replaced by a fixed default id.
    val appId =
        if (hostAppId.isNullOrBlank()) "com.example.host" else preferences.hostAppId

    // App version name
    val version = preferences.hostAppVersionName ?: latestHostAppVersion

        val adId = preferences.advertisingId!!

        val country = Locale.getDefault().country

        val deviceBrand = android.os.Build.MANUFACTURER
        val deviceModel = android.os.Build.MODEL
        val deviceName = "$deviceBrand $deviceModel"
        val deviceVersion = android.os.Build.VERSION.RELEASE
        val requestApiVersion = null
        // Built from the country code, not the language: "US" becomes "us".
        val langCode = Locale.getDefault().country.lowercase(Locale.getDefault())

        // Arguments are positional, so their order must follow the DeviceDataRequest constructor.
        return DeviceDataRequest(
            deviceId,
            "AndroidPhone",
            pushToken,
            appId,
            version,
            adId,
            country,
            deviceModel,
            deviceBrand,
            deviceName,
            deviceVersion,
            requestApiVersion,
            langCode
        )
    }

    /**
     * A stored non-blank id always wins. Otherwise the platform ANDROID_ID is read through the
     * SDK's app context.
     */
    fun getDeviceId(): String? {
        return if (!preferences.deviceId.isNullOrBlank())
            preferences.deviceId
        else
            Settings.Secure.getString(
                SDKInternal.appContext?.get()?.contentResolver,
                Settings.Secure.ANDROID_ID
            )
    }

    /**
     * The callback receives nothing and runs only through the first handler given to h.
     */
    fun updateDeviceInfo(actions: () -> Unit = {}) {
        Interactors.api.userApiClient
            .updateDeviceInfo(ApiVersions.UPDATE_DEVICE_INFO.version, createDeviceInfo())
            .scheduleIOUI()
            // errors are ignored
            .subscribe({ actions() }, { })
    }
}
