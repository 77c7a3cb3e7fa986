/*
 * Reports the device's IP-based location to the user API. A stored timestamp throttles it, so
 * repeated calls send only when the cache says an update is due.
 */
package com.selvatec.android.app.locationTracker

import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.network.UserApiClient
import timber.log.Timber

class LocationTrackerImpl(
    private val preferencesInteractor: IPreferencesInteractor,
    private val userApiClient: UserApiClient,
    private val shouldRequestForIp: RequestsCachePreferences,
    ) : LocationTracker {

    override fun trackLocation() {
       // Does nothing for unauthorized users or while the saved timestamp is still fresh, so
       // onResume can call this on every resume.
       if (preferencesInteractor.isUserAuthorized && shouldRequestForIp.checkIfIpLocationNeedsUpdate()){
           userApiClient
               .trackIpLocation()
               .scheduleIOUI()
               .subscribe({
                              // The timestamp is saved only on success, so a failed request is
                              // tried again on the next call.
                              shouldRequestForIp.saveIpLocationTimeStamp()
                              Timber.i("LocationTrackerImpl successfully completed task")
                          },{
                                e -> Timber.e(e,"LocationTrackerImpl failed task")
                          })
       }
    }
}
