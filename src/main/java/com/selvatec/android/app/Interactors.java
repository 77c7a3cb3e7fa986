/*
 * The app-wide holder of the interactors that AppInitializer fills at start. Kotlin callers read
 * it both as properties (Interactors.preferences) and through the getters
 * (Interactors.getPreferences()), so it keeps public static fields beside static accessors.
 */
package com.selvatec.android.app;

import com.selvatec.android.app.interactors.ApiInteractor;
import com.selvatec.android.app.interactors.IGlideInteractor;
import com.selvatec.android.app.interactors.TempAnthemHolder;
import com.selvatec.android.app.locationTracker.LocationTracker;
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor;
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor;
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences;
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences;
import com.selvatec.android.network.media.MediaUploader;

public final class Interactors {
    public static IPreferencesInteractor preferences;
    public static TempAnthemHolder tempAnthemHolder;
    public static OnboardingPreferences onboardingPreferences;
    public static IGlideInteractor glide;
    public static ApiInteractor api;
    public static LocationTracker locationTracker;
    public static MediaUploader mediaUploader;
    public static RequestsCachePreferences requestsCachePreferences;
    public static IPreferencesCacheInteractor preferencesCache;

    private Interactors() {
    }

    public static IPreferencesInteractor getPreferences() {
        return preferences;
    }

    public static IGlideInteractor getGlide() {
        return glide;
    }

    public static ApiInteractor getApi() {
        return api;
    }

    public static RequestsCachePreferences getRequestsCachePreferences() {
        return requestsCachePreferences;
    }
}
