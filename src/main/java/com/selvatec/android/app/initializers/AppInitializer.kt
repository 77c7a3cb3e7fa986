/*
 * Copies the injected preferences, caches, image, API and location interactors into the shared
 * Interactors holder when an AppInitializer is constructed. It then builds a MediaUploaderImpl
 * from API clients already stored there. All work happens in init, and the object keeps no state
 * of its own.
 */
package com.selvatec.android.app.initializers

import com.selvatec.android.app.Interactors
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.interactors.TempAnthemHolder
import com.selvatec.android.app.locationTracker.LocationTracker
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.network.media.MediaUploaderImpl

class AppInitializer(
    preferences: IPreferencesInteractor,
    tempAnthemHolder: TempAnthemHolder,
    onboardingPreferences: OnboardingPreferences,
    glideInteractor: IGlideInteractor,
    apiInteractor: ApiInteractor,
    locationTrackerImpl: LocationTracker,
    requestsCachePreferences: RequestsCachePreferences,
    preferencesCache: IPreferencesCacheInteractor
) {
    /**
     * Each assignment has its own try, so an exception in one still lets the rest run; nothing is
     * rethrown or logged.
     */
    init {
        try {
            Interactors.preferences = preferences
        } catch (e: Exception) {
        }

        try {
            Interactors.tempAnthemHolder = tempAnthemHolder
        } catch (e: Exception) {
        }

        try {
            Interactors.onboardingPreferences = onboardingPreferences
        } catch (e: Exception) {
        }

        try {
            Interactors.glide = glideInteractor
        } catch (e: Exception) {
        }

        try {
            Interactors.api = apiInteractor
        } catch (e: Exception) {
        }

        try {
            Interactors.locationTracker = locationTrackerImpl
        } catch (e: Exception) {
        }
        try {
            // Reads Interactors.api rather than the apiInteractor parameter, so it relies on the
            // api assignment above having run first.
            Interactors.mediaUploader = MediaUploaderImpl(
                Interactors.api.userApiClient,
                Interactors.api.mediaApiClient
            )
        } catch (e: Exception) {
        }

        try {
            Interactors.requestsCachePreferences = requestsCachePreferences
        } catch (e: Exception) {
        }
        try {
            Interactors.preferencesCache = preferencesCache
        } catch (e: Exception) {
        }


    }
}
