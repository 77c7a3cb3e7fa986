/*
 * Contract for a cache of timestamps, flags and small strings that decide whether periodic
 * requests and prompts should run again. Most members pair a Boolean check with a method that
 * records a new timestamp or value, so a check reads what an earlier save wrote.
 */
package com.selvatec.android.app.sharedPreferences.requestPreferences

import com.selvatec.android.commonEnums.StickyBannerStatus

@Suppress("TooManyFunctions")
interface RequestsCachePreferences {
    fun loadPreferences()
    fun clearData()
    fun checkIfStatusIsPerformAction(): Boolean
    fun checkIfNotificationsNeedUpdate(): Boolean
    fun setStickyBannerStatus(status: StickyBannerStatus)
    fun saveNotificationsAppStarted()
    fun getStickyBannerActionStatus(): String
    fun checkIfSuggestedCitizensPopupCanAppear(): Boolean
    fun saveSyncedContacts()
    fun reSyncContacts(): Boolean
    fun saveSuggestedCitizensPopupTimestamp()
    fun clearSuggestedCitizensPopupTimestamp()
    /**
     * Takes the freshly read coordinates, so the answer can depend on position as well as elapsed
     * time.
     */
    fun checkIfIGeolocationTimeStampNeedsUpdate(
        newLongitude: Float,
        newLatitude: Float
    ): Boolean

    fun checkIfIpLocationNeedsUpdate(): Boolean
    fun saveGeoLocationTimeStamp()
    fun saveIpLocationTimeStamp()
    fun getPiggyLottie(): String
    fun getLoveLottie(): String
    fun setLoveLottieUri(uri: String)
    fun setPiggyLottieUri(uri: String)
    fun setLottieColor(value: String)
    fun getLottieColor(): String
    fun setOtpTimestamp()
    fun shoudUpdateDiscoverySeed(): Boolean
    /**
     * The discovery seed is stored and read back as an Int through storeDiscoverySeed and
     * getDiscoveryStoredSeed.
     */
    fun storeDiscoverySeed(value: Int)
    fun getDiscoveryStoredSeed(): Int
    fun updateTimeStampOfPerformAction()
    fun setPerformedAction()
    fun setStickyBannerActionTimestamp()
    fun shouldGetConfiguredLotties(): Boolean
    fun setLottieTimeStamp()
    /**
     * Interval helpers receive both timestamps as arguments and return whether the named span
     * separates them.
     */
    fun didOneDayPassed(currentTimeStamp: Long, lastTimeStamp: Long): Boolean
    fun didOneDayPassedNoUATCheck(currentTimeStamp: Long, lastTimeStamp: Long): Boolean
    fun hasOneWeekPassed(currentTimeStamp: Long, lastTimeStamp: Long): Boolean
    fun hasFiveMinutesPassed(currentTimeStamp: Long, lastTimeStamp: Long): Boolean
    fun checkInvalidationCacheWallet(): Boolean
    fun invalidateCacheWallet()
    fun setCacheWallet()
    fun hasOneMinutePassed(currentTimeStamp: Long, lastTimeStamp: Long): Boolean
    fun checkIfShouldDeleteOldCacheKey(): Boolean
    fun getLoveLottieKey(): String
    fun getPiggyKey(): String
    fun setLoveLottieKey(key: String)
    fun setPiggyKey(key: String)
    fun clearSystemLotties()
}
