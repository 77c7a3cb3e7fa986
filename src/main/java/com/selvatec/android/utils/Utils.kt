/*
 * Network and device helpers: connection type, Wi-Fi and mobile signal levels, an online check,
 * email validation and a geolocation send gate. Wi-Fi level comes from ConnectivityManager
 * transport info on R and later, or WifiManager before. Mobile level comes from TelephonyCallback
 * on S and later, or PhoneStateListener before. The mobile listener lives in object-level fields
 * shared across calls, so each registration must be paired with
 * unregisterMobileSignalStrengthUpdates, which clears the field. getSignalStregth chooses between
 * the Wi-Fi reading and a cellular value the caller supplies.
 */
package com.selvatec.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Patterns
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Utils {
    /**
     * Kept so the same instance can later be unregistered; on a given device only the field for
     * its SDK path is ever set.
     */
    private var phoneStateListener: PhoneStateListener? = null
    private var telephonyCallback: TelephonyCallback? = null

    @RequiresApi(Build.VERSION_CODES.R)
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun getWifiSignalStrengthNewApi(context: WeakReference<Context>): Int {
        val connectivityManager = context.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Each lookup returns -1 when there is no active network, no capabilities or a non-Wi-Fi
        // transport, so -1 means no reading rather than a level.
        val network = connectivityManager.activeNetwork ?: return -1
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return -1
        val wifiInfo = networkCapabilities.transportInfo as? WifiInfo ?: return -1

        // Five levels give results 0 to 4.
        return calculateSignalLevel(wifiInfo.rssi, 5)
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun getWifiSignalStrengthOldApi(wifiManager: WifiManager): Int {
        val rssi = wifiManager.connectionInfo.rssi
        // The platform helper with five levels also gives 0 to 4.
        return WifiManager.calculateSignalLevel(rssi, 5)
    }

    fun getConnectionType(context: WeakReference<Context>): String {
        val cm = context.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getSignalStregth matches only the "Wifi" string; every other result falls to the
        // cellular value.
        var result = "No connection"
        val network = cm.activeNetwork ?: return result
        val networkCapabilities = cm.getNetworkCapabilities(network) ?: return result

        cm.activeNetwork.let {
            when {
                // Wi-Fi is tested first, so a network reporting both transports yields "Wifi".
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    result = "Wifi"
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    result = "Cellular"
                }
                else -> result = "Other"
            }
        }

        return result
    }

    fun getMobileSignalStrengthUpdates(context: WeakReference<Context>, callback: (Int) -> Unit) {
        val manager = context.get()?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Created only on the first call, so the lambda captured is the one passed then; later
            // calls register that same object again.
            if (telephonyCallback == null) {
                telephonyCallback =
                    object : TelephonyCallback(), TelephonyCallback.SignalStrengthsListener {
                        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
                            callback.invoke(signalStrength.level)
                        }
                    }
            }
            context.get()?.let {
                // Signal updates are delivered on the main thread.
                manager.registerTelephonyCallback(
                    ContextCompat.getMainExecutor(it),
                    telephonyCallback!!
                )
            }
        } else {
            //noinspection deprecation
            if (phoneStateListener == null) {
                phoneStateListener = object : PhoneStateListener() {
                    override fun onSignalStrengthsChanged(strength: SignalStrength?) {
                        super.onSignalStrengthsChanged(strength)
                        // The level is forwarded only when the platform passes a non-null
                        // strength.
                        strength?.let { callback.invoke(it.level) }
                    }
                }
            }
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        }
    }

    suspend fun getSignalStregth(context: WeakReference<Context>, type: String, cellular: Int) =
        when (type) {
            "Wifi" -> getWifiSignalStrength(context)
            else -> cellular
        }



    suspend fun getWifiSignalStrength(context: WeakReference<Context>): Int {
        // The lookup runs on the IO dispatcher, and the caller suspends until it finishes.
        return withContext(Dispatchers.IO) {
            val wifiManager = context.get()?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getWifiSignalStrengthNewApi(context)
            } else {
                getWifiSignalStrengthOldApi(wifiManager)
            }
        }
    }

    /**
     * Any exception gives false; true needs an active network with the internet capability.
     */
    fun isOnline(ctx: WeakReference<Context>): Boolean {
        try {
            val cm = ctx.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            return caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * The whole string must match the Android email pattern; null gives false.
     */
    fun isValidEmail(aEmailString: CharSequence?): Boolean {
        return if (aEmailString != null) {
            Patterns.EMAIL_ADDRESS.matcher(aEmailString).matches()
        } else {
            false
        }
    }

    fun shouldSendGeoLocation(
        preferencesFlag: (Float, Float) -> Boolean,
        longitude: Double,
        latitude: Double,
        actions: (Double, Double) -> Unit
    ) {
        // Rounding DOWN to one decimal keeps at most one decimal:
        // 51.5678 gives "51.5", then 51.5f. A locale comma, as in "51,5", becomes a
        // dot before parsing. If parsing fails, the raw values are used.
        val df = DecimalFormat("#.#")
        df.roundingMode = RoundingMode.DOWN
        val formatedLat = df.format(latitude).toString().replace(",", ".")
        val formatedLon = df.format(longitude).toString().replace(",", ".")
        var lat = 0.0f
        var lon = 0.0f
        try {
            lat = formatedLat.toFloat()
            lon = formatedLon.toFloat()
        } catch (e: Exception) {
            lat = latitude.toFloat()
            lon = longitude.toFloat()
        }
        // The flag sees the truncated values, while actions receives full precision, with an exact
        // 0.0 replaced by 0.1.
        if (preferencesFlag.invoke(lat,lon)) {
            actions.invoke(if (latitude == 0.0) 0.1 else latitude, if (longitude == 0.0) 0.1 else longitude)
        }
    }


    /**
     * Does nothing if nothing is registered; clearing the field makes the next registration create
     * a fresh listener.
     */
    fun unregisterMobileSignalStrengthUpdates(context: WeakReference<Context>) {
        val manager = context.get()?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyCallback?.let {
                manager.unregisterTelephonyCallback(it)
                telephonyCallback = null
            }
        } else {
            //noinspection deprecation
            phoneStateListener?.let {
                // LISTEN_NONE stops all updates for this listener.
                manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
                phoneStateListener = null
            }
        }
    }


    // Maps an RSSI between -100 and -50 dBm linearly onto 0..numLevels - 1
    fun calculateSignalLevel(rssi: Int, numLevels: Int): Int {
        // For -75 dBm and 5 levels, 25 * 4 / 50 = 2.0 gives 2. Truncation means -51 gives 3.92 and
        // so 3; the top level is reached only at -50 or above.
        return when {
            rssi <= -100 -> 0
            rssi >= -50 -> numLevels - 1
            else -> {
                val inputRange = 50.0f
                val outputRange = numLevels - 1
                ((rssi - -100).toFloat() * outputRange / inputRange).toInt()
            }
        }
    }
}
