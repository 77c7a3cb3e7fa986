/*
 * Ties app-wide foreground and background transitions to side effects. On resume, a signed-in user
 * who can auto sign in gets a location update, a socket connection and a device info refresh. On
 * pause, the socket and analytics connections are dropped.
 */
package com.selvatec.android.app.locationTracker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.selvatec.android.analytics.IWSAnalytics
import com.selvatec.android.app.AppLifecycleStateHelper
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.network.socket.WebSocketClient
import com.selvatec.android.utils.DeviceInfoUtils

class ApplicationLifecycleObserver(
    private val tracker: LocationTracker,
    private val preferences: IPreferencesInteractor,
    private val webSocketClient: WebSocketClient,
    private val wsAnalytics: IWSAnalytics,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Both flags must hold; otherwise resume only marks the app as foregrounded and starts no
        // network work.
        if (preferences.isLoggedIn && preferences.canAutoSignIn) {
            tracker.trackLocation()
            webSocketClient.connect()
            DeviceInfoUtils.updateDeviceInfo()
        }
        AppLifecycleStateHelper.setForegroundState()
    }

    override fun onPause(owner: LifecycleOwner) {
        AppLifecycleStateHelper.setBackgroundState()
        webSocketClient.disconnectOnBackground()
        wsAnalytics.disconnectOnBackground()
        super.onDestroy(owner)
    }
}
