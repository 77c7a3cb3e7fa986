/*
 * An OkHttp interceptor that sets the User-Agent header from the host app version, device model,
 * Android release and screen density. It falls back to latestHostAppVersion when no version name
 * is stored. If building the header throws, the original request is sent unchanged.
 */
package com.selvatec.android.network.interceptors

import android.content.Context
import android.net.TrafficStats
import android.os.Build
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.constants.latestHostAppVersion
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
        val context: Context,
        val preferencesInteractor: IPreferencesInteractor
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
        val request = try {
            // Locale.ENGLISH keeps a dot as the decimal separator, and %.2f turns a density of 3.0
            // into "3.00".
            val userAgent = String.format(
                    Locale.ENGLISH,
                    "The8App/%s (%s; Android %s; Scale/%.2f)",
                    preferencesInteractor.hostAppVersionName ?: latestHostAppVersion,
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    context.resources?.displayMetrics?.density
            )
            // header() replaces any existing User-Agent value instead of adding a second one.
            val updatedRequest = chain.request()
                    .newBuilder()
                    .header("User-Agent", userAgent)
                    .build()

            updatedRequest
        } catch (ex: Exception) {
            chain.request()
        }
        return chain.proceed(request)
    }

}
