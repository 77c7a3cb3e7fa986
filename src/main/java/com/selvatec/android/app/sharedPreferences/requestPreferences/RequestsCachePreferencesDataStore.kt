/*
 * Exposes one Preferences DataStore on every Context, persisted under the file name
 * daily_requests_cache_prefs.
 *
 * Caches request-throttling timestamps, the last geolocation, sticky-banner status, lottie URIs
 * and keys, a discovery seed and a wallet-cache marker in an in-memory map that mirrors a
 * Preferences DataStore. loadPreferences copies each stored value into the map on a background
 * coroutine, getPrefValue reads only from the map, and put writes the map first and then hands the
 * DataStore edit to safeSavePreference. Most checks compare a stored epoch-millisecond timestamp
 * with the current time through the didOneDayPassed family, where a stored 0 means never set.
 * Because reads never touch the DataStore, calls made before loadPreferences finishes see
 * defaults.
 */
package com.selvatec.android.app.sharedPreferences.requestPreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.sharedPreferences.DataStorePrefDelegation
import com.selvatec.android.app.sharedPreferences.IDataStorePref
import com.selvatec.android.app.sharedPreferences.getValueFlow
import com.selvatec.android.commonEnums.StickyBannerStatus
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.random.Random

internal val Context._DailyRequestsPref: DataStore<Preferences> by preferencesDataStore(name = "daily_requests_cache_prefs")

class RequestsCachePreferencesDataStore(context: Context) : RequestsCachePreferences,
    IDataStorePref {

    override val dataStore: DataStore<Preferences> = context._DailyRequestsPref

    /**
     * Each key's name is also used, as a string literal, for its in-memory map entry in
     * loadPreferences, getPrefValue and put, so renaming a key means changing every matching
     * literal too.
     */
    companion object {
        private val IP_LOCATION_LAST_TIME_STAMP_PREF = longPreferencesKey("iplocation timestamp")
        private val GEO_LOCATION_LAST_TIME_STAMP_PREF = longPreferencesKey("geolocation timestamp")
        private val GEO_LOCATION_LATITUDE_PREF = floatPreferencesKey("geolocation LATITUDE")
        private val GEO_LOCATION_LONGITUDE_PREF = floatPreferencesKey("geolocation LONGITUDE")
        private val APP_STARTED_PREF = longPreferencesKey("app started")
        private val SYNCED_CONTACTS_LATEST_TIMESTAMP_PREF =
            longPreferencesKey("SYNCED_CONTACTS_LATEST_TIMESTAMP")
        private val CONTACTS_STICKY_BANNER_TIMESTAMP_PREF = longPreferencesKey("handled sticky banner")
        private val OTP_TIMESTAMP_PREF = longPreferencesKey("OTP timestamp")
        private val CONTACTS_STICKY_BANNER_STATUS_PREF = stringPreferencesKey("default sticky banner status")
        private val SUGGESTED_CITIZENS_POPUP_TIMESTAMP_PREF = longPreferencesKey("suggested citizens latest popup")

        /**
         * Holds the time lotties were last configured; setLottieTimeStamp writes it,
         * clearSystemLotties resets it to 0 and shouldGetConfiguredLotties reads it.
         */
        private val CONFIGURE_lOTTIES_CACHED_PREF = longPreferencesKey("LOVES AND WALLET")
        private val LOVE_LOTTIE_PREF = stringPreferencesKey("LOVES LOTTIE")
        private val LOVE_LOTTIE_KEY_PREF = stringPreferencesKey("LOVES LOTTIE_KEY")
        private val PIGGU_LOTTIE_PREF = stringPreferencesKey("PIGGU_LOTTIE")
        private val PIGGU_LOTTIE_KEY_PREF = stringPreferencesKey("PIGGU_LOTTIE_KEY")
        private val PIGGUE_LOTTIE_COLOR_PREF = stringPreferencesKey("PIGGU_LOTTIE_COLOR")
        private val DISCOVERY_SEED_STORED_PREF = intPreferencesKey("DISCOVERY_SEED_STORED")
        private val DISCOVERY_SEED_STORED_TIMESTAMP_PREF =
            longPreferencesKey("DISCOVERY_SEED_STORED_TIMESTAMP")
        /**
         * Built from the same name as DISCOVERY_SEED_STORED_TIMESTAMP_PREF, so
         * checkIfShouldDeleteOldCacheKey, storeDiscoverySeed and shoudUpdateDiscoverySeed all read
         * and write one stored timestamp and one map entry.
         */
        private val DELETE_OLD_CACHE_KEY_PREF =
            longPreferencesKey("DISCOVERY_SEED_STORED_TIMESTAMP")

        private val WALLET_CACHE_KEY_PREF =
            longPreferencesKey("WalletCache")

    }

    private val delegate by lazy { DataStorePrefDelegation(dataStore) }
    /**
     * Shared with the delegate, so getBoolean, getInt, setBoolean and setInt use the same map as
     * the typed getters here.
     */
    override val inMemoryPreference: MutableMap<String, Any?>
        get() = delegate.inMemoryPreference

    /**
     * Returns defValue when the key is absent or holds a value of another type; a Float entry read
     * with a Long default, for example, gives the default rather than an error.
     */
    private inline fun <reified T> getPrefValue(key: String, defValue: T): T {
        return try {
            inMemoryPreference[key] as? T ?: defValue
        } catch (ex: Exception) {
            defValue
        }
    }

    // Updates the in-memory value and persists it to the data store
    private fun <T> put(key: String, value: T, pref: Preferences.Key<T>) {
        // The map is updated before persistence is requested, so a getter called right after put
        // already sees the new value.
        inMemoryPreference[key] = value
        safeSavePreference {
            dataStore.edit { preferences ->
                preferences[pref] = value
            }
        }
    }

    /**
     * Stores any changed coordinate, then reports true only when both coordinates differ from the
     * stored ones and at least 24 hours have passed since saveGeoLocationTimeStamp.
     */
    override fun checkIfIGeolocationTimeStampNeedsUpdate(
        longitude: Float,
        latitude: Float
    ): Boolean {
        return try {
            val oldLatitude = getPrefValue("geolocation LATITUDE", 0F)
            val oldLongitude = getPrefValue("geolocation LONGITUDE", 0F)

            val latitudeChanged = latitude != oldLatitude
            val longitudeChanged = longitude != oldLongitude

            // Only changed coordinates are written, so repeating a call with the same position
            // finds nothing changed and returns false.
            if (latitudeChanged) {
                put("geolocation LATITUDE", latitude, GEO_LOCATION_LATITUDE_PREF)
            }
            if (longitudeChanged) {
                put("geolocation LONGITUDE", longitude, GEO_LOCATION_LONGITUDE_PREF)
            }

            val lastTimestamp = getPrefValue("geolocation timestamp", 0L)

            // Example: stored (0, 0), new (51.5, -0.1), timestamp 0 gives true; if only latitude
            // changed the result is false even after a day.
            didOneDayPassed(Date().time, lastTimestamp) && latitudeChanged && longitudeChanged
        } catch (ex: Exception) {
            // Any failure reports that an update is needed.
            true
        }
    }

    override fun checkIfIpLocationNeedsUpdate() = didOneDayPassed(
        Date().time, getPrefValue("iplocation timestamp", 0L)
    )

    override fun checkIfNotificationsNeedUpdate() = didOneDayPassed(
        Date().time, getPrefValue("app started", 0L)
    )

    /**
     * Every call resets the stored timestamp to now, so this is true only when 72 or more hours
     * separate two consecutive calls.
     */
    override fun checkIfShouldDeleteOldCacheKey(): Boolean {
        val oldTimeStamp = getPrefValue("DISCOVERY_SEED_STORED_TIMESTAMP", 0L)
        // A stored 0 means first use: the timestamp is seeded and a zero difference is returned,
        // so the first call is always false.
        val diffInHours = if (oldTimeStamp == 0L) {
            // first init of the variable to avoid deleting the key
            put("DISCOVERY_SEED_STORED_TIMESTAMP", System.currentTimeMillis(), DELETE_OLD_CACHE_KEY_PREF)
            0L
        } else {
            val diffInMillis = System.currentTimeMillis() - oldTimeStamp
            val diffHours: Long = TimeUnit.MILLISECONDS.toHours(diffInMillis)
            put("DISCOVERY_SEED_STORED_TIMESTAMP", System.currentTimeMillis(), DELETE_OLD_CACHE_KEY_PREF)

            diffHours
        }

        // Example: a previous call 80 hours ago gives 80, which is at least 72, so true; 71 hours
        // 59 minutes truncates to 71 and gives false.
        return diffInHours >= 72
    }

    /**
     * Exact string comparison with the enum's toString, unlike the case-insensitive check in
     * setPerformedAction.
     */
    override fun checkIfStatusIsPerformAction(): Boolean =
        getStickyBannerActionStatus() == StickyBannerStatus.PerformedAction.toString()

    override fun checkIfSuggestedCitizensPopupCanAppear(): Boolean {
        val suggestedCitizenSaveTimeStamp = getPrefValue("suggested citizens latest popup", 0L)

        // 0 means the popup was never recorded or was reset by
        // clearSuggestedCitizensPopupTimestamp, so it may show at once.
        return if (suggestedCitizenSaveTimeStamp == 0L) {
            true
        } else {
            Interactors.requestsCachePreferences.hasOneWeekPassed(
                Date().time,
                getPrefValue("suggested citizens latest popup", 0L)
            )
        }
    }

    /**
     * True when the marker is 0, either never set or reset by invalidateCacheWallet;
     * setCacheWallet stores the current time and makes this false.
     */
    override fun checkInvalidationCacheWallet(): Boolean {
        val lastTimeCache = getPrefValue("WalletCache", 0L)
        return lastTimeCache == 0L
    }

    /**
     * The in-memory map is cleared immediately on the calling thread, so getters return defaults
     * until values are put again.
     */
    override fun clearData() {
        inMemoryPreference.clear()
        safeSavePreference {
            dataStore.edit { preferences ->
                preferences.clear()
            }
        }
    }

    override fun clearSuggestedCitizensPopupTimestamp() =
        put("suggested citizens latest popup", 0L, SUGGESTED_CITIZENS_POPUP_TIMESTAMP_PREF)

    /**
     * Empty URIs and a 0 timestamp both make shouldGetConfiguredLotties return true on its next
     * call.
     */
    override fun clearSystemLotties() {
        put("LOVES LOTTIE", "", LOVE_LOTTIE_PREF)
        put("PIGGU_LOTTIE", "", PIGGU_LOTTIE_PREF)
        put("LOVES LOTTIE_KEY", "", LOVE_LOTTIE_KEY_PREF)
        put("PIGGU_LOTTIE_KEY", "", PIGGU_LOTTIE_KEY_PREF)
        put("LOVES AND WALLET", 0L, CONFIGURE_lOTTIES_CACHED_PREF)
    }

    /**
     * toHours truncates, so 23 hours 59 minutes gives 23 and false; a timestamp of 0 gives a huge
     * difference and true, and a future timestamp gives a negative difference and false.
     */
    override fun didOneDayPassed(currentTimeStamp: Long, timeStamp: Long): Boolean {
        val diffInMillis = currentTimeStamp - timeStamp
        val diffHours: Long = TimeUnit.MILLISECONDS.toHours(diffInMillis)
        return diffHours >= 24
    }

    /**
     * 0 marks an unset seed; a new one is drawn and stored, and its timestamp is recorded through
     * storeDiscoverySeed.
     */
    override fun getDiscoveryStoredSeed(): Int {
        var storedSeed = getPrefValue("DISCOVERY_SEED_STORED", 0)
        if (storedSeed == 0) {
            // The range is 1 up to Int.MAX_VALUE exclusive, so a generated seed is never 0 and
            // cannot be mistaken for unset.
            storedSeed = Random.nextInt(1, Int.MAX_VALUE)
            storeDiscoverySeed(storedSeed)
        }
        return storedSeed
    }

    override fun getLottieColor() = getPrefValue("PIGGU_LOTTIE_COLOR", "")

    override fun getLoveLottie() = getPrefValue("LOVES LOTTIE", "")

    override fun getLoveLottieKey() = getPrefValue("LOVES LOTTIE_KEY", "")

    override fun getPiggyKey() = getPrefValue("PIGGU_LOTTIE_KEY", "")

    override fun getPiggyLottie() = getPrefValue("PIGGU_LOTTIE", "")

    /**
     * Returns an empty string when no status has been saved, which matches no StickyBannerStatus
     * value.
     */
    override fun getStickyBannerActionStatus() = getPrefValue("default sticky banner status", "")

    /**
     * Whole minutes only: 4 minutes 59 seconds truncates to 4 and gives false.
     */
    override fun hasFiveMinutesPassed(currentTimeStamp: Long, timeStamp: Long): Boolean {
        val diffInMillis = currentTimeStamp - timeStamp
        val diffMinutes: Long = TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
        return diffMinutes >= 5
    }

    override fun hasOneMinutePassed(currentTimeStamp: Long, timeStamp: Long): Boolean {
        val diffInMillis = currentTimeStamp - timeStamp
        val diffMinutes: Long = TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
        return diffMinutes >= 1
    }

    /**
     * toDays truncates and the test is greater than 6, so at least 7 full days are needed; 6 days
     * 23 hours gives false.
     */
    override fun hasOneWeekPassed(currentTimeStamp: Long, timeStamp: Long): Boolean {
        val diffInMillis = currentTimeStamp - timeStamp
        val diffDays: Long = TimeUnit.MILLISECONDS.toDays(diffInMillis)
        return diffDays > 6
    }

    override fun invalidateCacheWallet() =
        put("WalletCache", 0L, WALLET_CACHE_KEY_PREF)

    /**
     * Runs on an IO coroutine and returns before loading ends; each entry takes the first emission
     * from getValueFlow with the given default.
     */
    override fun loadPreferences() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                inMemoryPreference["iplocation timestamp"] =
                    dataStore.getValueFlow(IP_LOCATION_LAST_TIME_STAMP_PREF, 0L).first()
                inMemoryPreference["geolocation timestamp"] =
                    dataStore.getValueFlow(GEO_LOCATION_LAST_TIME_STAMP_PREF, 0L).first()

                inMemoryPreference["geolocation LATITUDE"] =
                    dataStore.getValueFlow(GEO_LOCATION_LATITUDE_PREF, 0F).first()
                inMemoryPreference["geolocation LONGITUDE"] =
                    dataStore.getValueFlow(GEO_LOCATION_LONGITUDE_PREF, 0F).first()

                inMemoryPreference["app started"] =
                    dataStore.getValueFlow(APP_STARTED_PREF, 0L).first()
                inMemoryPreference["SYNCED_CONTACTS_LATEST_TIMESTAMP"] =
                    dataStore.getValueFlow(SYNCED_CONTACTS_LATEST_TIMESTAMP_PREF, 0L).first()
                inMemoryPreference["handled sticky banner"] =
                    dataStore.getValueFlow(CONTACTS_STICKY_BANNER_TIMESTAMP_PREF, 0L).first()
                inMemoryPreference["OTP timestamp"] =
                    dataStore.getValueFlow(OTP_TIMESTAMP_PREF, 0L).first()
                inMemoryPreference["default sticky banner status"] =
                    dataStore.getValueFlow(CONTACTS_STICKY_BANNER_STATUS_PREF, "").first()

                inMemoryPreference["suggested citizens latest popup"] =
                    dataStore.getValueFlow(SUGGESTED_CITIZENS_POPUP_TIMESTAMP_PREF, 0L).first()
                inMemoryPreference["LOVES AND WALLET"] =
                    dataStore.getValueFlow(CONFIGURE_lOTTIES_CACHED_PREF, 0L).first()

                inMemoryPreference["LOVES LOTTIE"] =
                    dataStore.getValueFlow(LOVE_LOTTIE_PREF, "").first()
                inMemoryPreference["LOVES LOTTIE_KEY"] =
                    dataStore.getValueFlow(LOVE_LOTTIE_KEY_PREF, "").first()
                inMemoryPreference["PIGGU_LOTTIE"] =
                    dataStore.getValueFlow(PIGGU_LOTTIE_PREF, "").first()
                inMemoryPreference["PIGGU_LOTTIE_KEY"] =
                    dataStore.getValueFlow(PIGGU_LOTTIE_KEY_PREF, "").first()
                inMemoryPreference["PIGGU_LOTTIE_COLOR"] =
                    dataStore.getValueFlow(PIGGUE_LOTTIE_COLOR_PREF, "").first()
                inMemoryPreference["DISCOVERY_SEED_STORED"] =
                    dataStore.getValueFlow(DISCOVERY_SEED_STORED_PREF, 0).first()
                inMemoryPreference["DISCOVERY_SEED_STORED_TIMESTAMP"] =
                    dataStore.getValueFlow(DISCOVERY_SEED_STORED_TIMESTAMP_PREF, 0L).first()
                inMemoryPreference["DISCOVERY_SEED_STORED_TIMESTAMP"] =
                    dataStore.getValueFlow(DELETE_OLD_CACHE_KEY_PREF, 0L).first()
                inMemoryPreference["WalletCache"] =
                    dataStore.getValueFlow(WALLET_CACHE_KEY_PREF, 0L).first()

            } catch (ex: Exception) {
                // Cancellation is rethrown; any other failure stops loading, keeping the entries
                // copied so far and leaving the rest at getter defaults.
                if (ex is CancellationException) throw ex
            }
        }
    }


    /**
     * True when contacts were never synced (timestamp 0) or at least 24 hours have passed since
     * saveSyncedContacts.
     */
    override fun reSyncContacts(): Boolean {
        val syncedContactsTimeStamp = getPrefValue("SYNCED_CONTACTS_LATEST_TIMESTAMP", 0L)
        return didOneDayPassed(Date().time, syncedContactsTimeStamp)
    }

    /**
     * Every put routes its DataStore edit through this, so the delegate decides how edits run and
     * how their failures are handled.
     */
    override fun safeSavePreference(action: suspend CoroutineScope.() -> Unit) =
        delegate.safeSavePreference(action)

    override fun saveGeoLocationTimeStamp() =
        put("geolocation timestamp", Date().time,GEO_LOCATION_LAST_TIME_STAMP_PREF)

    override fun saveIpLocationTimeStamp() =
        put("iplocation timestamp", Date().time, IP_LOCATION_LAST_TIME_STAMP_PREF)

    override fun saveNotificationsAppStarted()=
        put("app started", Date().time, APP_STARTED_PREF)

    override fun saveSuggestedCitizensPopupTimestamp()=
        put("suggested citizens latest popup", Date().time, SUGGESTED_CITIZENS_POPUP_TIMESTAMP_PREF)

    override fun saveSyncedContacts()=
        put("SYNCED_CONTACTS_LATEST_TIMESTAMP",Date().time, SYNCED_CONTACTS_LATEST_TIMESTAMP_PREF)


    /**
     * The caller supplies both the in-memory key and the DataStore key, so the two must be kept in
     * step by the caller.
     */
    override fun setBoolean(inMemoryKey: String, name: Preferences.Key<Boolean>, value: Boolean?) =
        delegate.setBoolean(inMemoryKey, name, value)

    override fun setCacheWallet() =
        put("WalletCache", Date().time, WALLET_CACHE_KEY_PREF)

    override fun setInt(inMemoryKey: String, name: Preferences.Key<Int>, value: Int) {
        delegate.setInt(inMemoryKey, name, value)
    }

    override fun setLottieColor(color: String) =
        put("PIGGU_LOTTIE_COLOR", color, PIGGUE_LOTTIE_COLOR_PREF)

    override fun setLottieTimeStamp()=
        put("LOVES AND WALLET", Date().time, CONFIGURE_lOTTIES_CACHED_PREF)

    override fun setLoveLottieKey(key: String) =
        put("LOVES LOTTIE_KEY", key, LOVE_LOTTIE_KEY_PREF)

    override fun setLoveLottieUri(url: String) =
        put("LOVES LOTTIE", url, LOVE_LOTTIE_PREF)

    override fun setOtpTimestamp() =
        put("OTP timestamp", Date().time, OTP_TIMESTAMP_PREF)

    /**
     * Only a Dismissed status, compared case-insensitively, moves to PerformedAction; the
     * timestamp is recorded first so updateTimeStampOfPerformAction can measure from it.
     */
    override fun setPerformedAction() {
        val currentStatus = getStickyBannerActionStatus().lowercase()
        val expectedStatus = StickyBannerStatus.Dismissed.toString().lowercase()
        if (currentStatus == expectedStatus) {
            setStickyBannerActionTimestamp()
            setStickyBannerStatus(StickyBannerStatus.PerformedAction)
        }
    }

    override fun setPiggyKey(key: String) =
        put("PIGGU_LOTTIE_KEY", key, PIGGU_LOTTIE_KEY_PREF)

    override fun setPiggyLottieUri(url: String) =
        put("PIGGU_LOTTIE", url, PIGGU_LOTTIE_PREF)

    override fun setStickyBannerActionTimestamp()=
        put("handled sticky banner", Date().time,CONTACTS_STICKY_BANNER_TIMESTAMP_PREF)

    override fun setStickyBannerStatus(bannerStatus: StickyBannerStatus) {
        put("default sticky banner status", bannerStatus.toString(),CONTACTS_STICKY_BANNER_STATUS_PREF)
    }

    /**
     * True when no seed timestamp exists, when at least 24 hours have passed since it was stored,
     * or on any exception.
     */
    override fun shoudUpdateDiscoverySeed(): Boolean {
        return try {
            val lastInsertedTime = getPrefValue("DISCOVERY_SEED_STORED_TIMESTAMP", 0L)
            if (lastInsertedTime == 0L) return true
            val currentTime = Date().time
            didOneDayPassedNoUATCheck(currentTime, lastInsertedTime)
        } catch (ex: Exception) {
            true
        }
    }

    /**
     * Lotties are fetched again when never configured, when either the love or piggy URI is empty,
     * or after 24 hours.
     */
    override fun shouldGetConfiguredLotties(): Boolean {
        return try {
            val lastUAT =  getPrefValue("LOVES AND WALLET", 0L)

            if(lastUAT== 0L) return true

            val currentTime = Date().time

            // Checked after the zero-timestamp test, so a saved timestamp with a cleared URI still
            // triggers a fetch.
            if (getLoveLottie().isEmpty() || getPiggyLottie().isEmpty()) return true

            didOneDayPassed(currentTime, lastUAT)
        } catch (ex: Exception) {
            true
        }
    }

    /**
     * Writes the current time and the seed as two separate puts, timestamp first.
     */
    override fun storeDiscoverySeed(seed: Int) {
        put("DISCOVERY_SEED_STORED_TIMESTAMP", System.currentTimeMillis(), DISCOVERY_SEED_STORED_TIMESTAMP_PREF)
        put("DISCOVERY_SEED_STORED", seed, DISCOVERY_SEED_STORED_PREF)
    }

    /**
     * Always overwrites the status: 7 or more full days after the handled timestamp it becomes
     * Showing, otherwise PerformedAction; a timestamp of 0 yields Showing.
     */
    override fun updateTimeStampOfPerformAction() {
        val lastTimeHandler= getPrefValue("handled sticky banner", 0L)
        val updatedStatus =
            if (hasOneWeekPassed(Date().time, lastTimeHandler)) StickyBannerStatus.Showing else StickyBannerStatus.PerformedAction
        setStickyBannerStatus(updatedStatus)
    }

    /**
     * Performs the same 24-hour truncated-hours test as didOneDayPassed.
     */
    override fun didOneDayPassedNoUATCheck(currentTimeStamp: Long, timeStamp: Long): Boolean {
        val diffInMillis = currentTimeStamp - timeStamp
        val diffHours: Long = TimeUnit.MILLISECONDS.toHours(diffInMillis)
        return diffHours >= 24
    }

    /**
     * getBoolean and getInt read from the shared in-memory map through the delegate, so they also
     * return defaults before loadPreferences fills it.
     */
    override fun getBoolean(inMemoryKey: String, defValue: Boolean): Boolean =
        delegate.getBoolean(inMemoryKey, defValue)

    override fun getInt(inMemoryKey: String, defValue: Int): Int =
        delegate.getInt(inMemoryKey, defValue)
}
