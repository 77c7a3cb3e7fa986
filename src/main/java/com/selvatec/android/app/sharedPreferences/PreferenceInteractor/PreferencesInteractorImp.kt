/*
 * Stores app settings, session tokens and profile values in one SharedPreferences file, with an
 * in-memory map in front of it. Typed getters check inMemoryPreference first, fall back to disk,
 * and turn any exception into the default value. setBoolean, setInt, setLong and setString put the
 * value in the map at once and then queue the disk write on a coroutine through safeSavePreference,
 * so a read right after a write sees the new value before the disk does. Token and host-app
 * setters instead write to disk on the calling thread. loadPreferences fills the map from disk in
 * the background, keeping any key already set in it, and clearSessionTokens empties the map and
 * deletes the session-related keys.
 */
package com.selvatec.android.app.sharedPreferences.PreferenceInteractor

import android.content.Context
import android.text.TextUtils
import com.selvatec.android.app.sharedPreferences.FrequentlyUsedPreferences
import com.selvatec.android.constants.SCOPES
import com.selvatec.android.utils.MemoryState
import com.google.gson.Gson
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * Implements IPreferencesInteractor over a single preferences file; gson is used only by the JSON
 * helpers.
 */
class PreferencesInteractorImp(
    val context: Context,
    val gson: Gson
) : IPreferencesInteractor {
    /**
     * The name is the package name plus "_preferences" in private mode, the same name Android uses
     * for default shared preferences, so values written elsewhere through the default preferences
     * are visible here.
     */
    private val userPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    /**
     * Background writers run one at a time, in launch order, on the IO dispatcher. This
     * class never cancels the scope, so a launched write runs until it finishes or hits its
     * 5-second timeout.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val ioScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    /**
     * Cache consulted before disk. A key mapped to null, or to a value of another type, is not
     * treated as a hit, because the safe cast yields null and the read falls through to disk.
     */
    private val inMemoryPreference: MutableMap<String, Any?> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Held only in this instance's memory and never persisted, so it starts at 0 for every new
     * instance.
     */
    override var unReadNotifications: Int = 0

    private fun getBoolean(name: String, defValue: Boolean = false): Boolean {
        // Starting from defValue means any exception, such as the ClassCastException
        // SharedPreferences throws when the key holds another type, leaves the default as the
        // result.
        var result = defValue
        try {
            // Example: if the cache holds the String "true" for this key, the Boolean cast fails
            // and the stored boolean, or defValue, is returned.
            result = inMemoryPreference[name] as? Boolean ?: userPreferences.getBoolean(name, defValue)
        } catch (e: Exception) {
        }
        return result
    }

    private fun getInt(name: String, defValue: Int = 0): Int {
        var result = defValue
        try {
            // Same cache-then-disk lookup as getBoolean; only a cached Int counts as a hit.
            result = inMemoryPreference[name] as? Int ?: userPreferences.getInt(name, defValue)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * reified T lets the function pass T::class.java at the call site. It reads the raw stored
     * string, using "{}" when the key is absent, and never consults the cache. Any exception
     * leaves the result null.
     */
    private inline fun <reified T> getJson(name: String, defValue: String = "{}"): T? {
        var result: T? = null
        try {
            val json = userPreferences.getString(name, defValue)
            result = gson.fromJson(json, T::class.java)
        } catch (_: Exception) {
        }
        return result
    }

    private fun getLong(name: String, defValue: Long = 0L): Long {
        var result = defValue
        try {
            // A cached Int does not satisfy the Long cast, so the read goes to disk in that case.
            result = inMemoryPreference[name] as? Long ?: userPreferences.getLong(name, defValue)
        } catch (e: Exception) {
        }
        return result
    }

    private fun getString(name: String, defValue: String = ""): String? {
        // Because the disk default is "", a missing key normally reads as an empty string rather
        // than null, even though the return type is nullable.
        var result: String? = defValue
        try {
            result = inMemoryPreference[name] as? String ?: userPreferences.getString(name, defValue)
        } catch (e: Exception) {
        }
        return result
    }

    private fun getStringList(name: String, defValue: List<String> = listOf()): List<String>? {
        var result = defValue
        try {
            // Disk stores a string set, so order and duplicates are lost. For example, saving
            // ["a","b","a"] reads back as two elements in set order. Sets copied into the cache by
            // loadPreferences are not Lists, so those entries also fall through to disk.
            result = inMemoryPreference[name] as? List<String> ?: userPreferences.getStringSet(
                name,
                defValue.toSet()
            )?.toList() ?: defValue
        } catch (e: Exception) {
        }
        return result
    }

    private fun getStringSet(name: String, defValue: Set<String>? = HashSet()): Set<String>? {
        var result = defValue
        try {
            // Reads disk directly and skips the cache. A missing key returns the empty default
            // set, not null.
            result = userPreferences.getStringSet(name, defValue)
        } catch (e: Exception) {
        }
        return result
    }

    // Runs the write on the IO scope, giving up after 5 seconds
    private fun safeSavePreference(action: () -> Unit) {
        // Fire-and-forget: the caller returns before the write runs. Separate calls are queued to
        // run one at a time, so they reach disk in the order they were made.
        ioScope.launch {
            try {
                // A timeout raises TimeoutCancellationException, which is a CancellationException.
                withTimeout(5000L) { action.invoke() }
            } catch (e: CancellationException) {
                // Cancellations, timeouts included, are rethrown so the coroutine ends as
                // cancelled instead of being logged as an error.
                throw e
            } catch (e: Exception) {
                // Any other failure is only logged; the caller is never told the write did not
                // happen.
                Timber.e("Preferences Exception $e")
            }
        }
    }

    private fun setBoolean(name: String, value: Boolean?) {
        // The cache is updated synchronously, before the queued disk write, so getBoolean returns
        // the new value immediately.
        inMemoryPreference[name] = value
        // commit() makes the write synchronous inside the IO coroutine, whereas the other
        // background setters use apply().
        safeSavePreference { userPreferences.edit().putBoolean(name, value!!).commit() }
    }

    private fun setInt(name: String, value: Int) {
        inMemoryPreference[name] = value
        safeSavePreference { userPreferences.edit().putInt(name, value).apply() }
    }

    /**
     * The string gson.toJson produces from value is stored under name off the calling thread; the cache
     * is not touched.
     */
    private fun <T> setJson(name: String, value: T) {
        safeSavePreference {
            userPreferences.edit().putString(name, gson.toJson(value))
                .apply()
        }
    }

    private fun setLong(name: String, value: Long) {
        // Cached first so getLong sees the new value before the background write lands.
        inMemoryPreference[name] = value
        safeSavePreference { userPreferences.edit().putLong(name, value).apply() }
    }

    private fun setString(name: String, value: String?) {
        // A null value is cached as null, which getString treats as a miss, so reads go to disk
        // until the write completes.
        inMemoryPreference[name] = value
        safeSavePreference { userPreferences.edit().putString(name, value).apply() }
    }

    private fun setStringList(name: String, value: List<String>) {
        // Converted to a set before saving, so duplicates are dropped and order is not kept.
        safeSavePreference {
            userPreferences.edit().putStringSet(name, value.toSet())
                .apply()
        }
    }


    private fun setStringSet(name: String, value: Set<String>?) {
        safeSavePreference { userPreferences.edit().putStringSet(name, value).apply() }
    }

    /**
     * Writes on the calling thread rather than through ioScope: cache first, then apply(), which
     * updates the in-memory preferences at once and writes to disk asynchronously. Any exception
     * is swallowed.
     */
    private fun setUnSafeString(key: String, value: String?) {
        try {
            inMemoryPreference[key] = value
            userPreferences.edit().putString(key, value).apply()
        } catch (_: Exception) {}
    }

    /**
     * Same synchronous apply() write, but it leaves the cache alone (its callers update it first)
     * and passes any exception to sendEvent instead of hiding it.
     */
    private fun setUnSafeStringSendErrorEvent(key: String, value: String?, sendEvent: (Exception) -> Unit) {
        try {
            userPreferences.edit().putString(key, value).apply()
        } catch (e: Exception) {
            sendEvent.invoke(e)
        }
    }



    /**
     * Deletes the key from disk only. wsAnalyticsEventsLogged reads disk directly, so there is no
     * cache entry to clear.
     */
    override fun clearAnalytics() {
        try {
            userPreferences.edit().remove(PREFS_ANALYTICS_EVENTS).apply()
        } catch (_: Exception) {}
    }

    /**
     * The cache entry becomes null right away, so reads fall back to disk, and the disk removal
     * runs later on ioScope. The method always returns false, whatever happens.
     */
    override fun clearDeepLink(): Boolean {
        try {
            inMemoryPreference[PREFS_DEEPLINK] = null
            ioScope.launch {
                try {
                    userPreferences.edit()
                        .remove(PREFS_DEEPLINK)
                        .apply()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun clearProfileRejectedData() {
        // Goes through the setter, so the empty set is written in the background.
        profileDataRejected = listOf()
    }

    override fun clearSessionTokens() {
        try {
            // Clears the whole cache, not just these keys, so every getter reads disk until
            // setters or loadPreferences repopulate it. The disk removal that follows is one
            // synchronous apply() limited to the listed keys.
            inMemoryPreference.clear()
            // The literals "referal_id" and "deeplink" are the same strings as PREFS_REFERAL_ID
            // and PREFS_DEEPLINK. Keys not listed, such as the API token and host-app fields,
            // survive.
            userPreferences.edit()
                .remove(PREFS_EXTERNAL_USER_ID)
                .remove(PREFS_SESSION_TOKEN)
                .remove("referal_id")
                .remove("deeplink")
                .remove(PREFS_REFRESH_TOKEN)
                .remove(SESSION_TOKEN_EXPIRY_TIME)
                .remove(SESSION_TOKEN_TIME_GOT)
                .remove(UPLOADED_URI)
                .remove(USER_LOCALE)
                .remove(USERS_ID)
                .remove(UPLOADED_THUMBNAIL_URI)
                .remove(INFLUENCER_ID)
                .remove(PREFS_SESSION_TOKEN_DATE_EXPIRED)
                .remove(PAYPAL_EMAIL)
                .remove(PREFS_SAVED_SUPPORTED_COUNTRY)
                .remove(PROFILE_USERNAME)
                .remove(PERSONAL_PERSONAL_LINK)
                .remove(CAN_AUTO_SIGN_IN)
                .remove(PREFS_SAVED_CURRENCY_SYMBOL)
                .remove(PREFS_PROFILE_DATA_REJECTED)
                .apply()
        } catch (e: Exception) {
        }
    }

    override var advertisingId: String?
        get() = getString(PREFS_ADVERTISING_ID)
        set(value) {
            setString(PREFS_ADVERTISING_ID, value)
        }

    override var af_message: String?
        get() = getString(AF_MESSAGE_CONVS)
        set(value) {
            setString(AF_MESSAGE_CONVS, value)
        }

    override var af_status: String?
        get() = getString(AF_STATUS_CONVS)
        set(value) {
            setString(AF_STATUS_CONVS, value)
        }

    /**
     * getString's "" default means a missing token reads as empty instead of null.
     */
    override var apiToken: String
        get() = getString(PREFS_API_TOKEN)!!
        set(value) {
            // Written synchronously and cached, so isLoggedIn-style checks on the next line see
            // it.
            setUnSafeString(PREFS_API_TOKEN, value)
        }

    override var apiTokenDateExpiring: String
        get() = getString(PREFS_API_TOKEN_DATE_EXPIRED) ?: "1566076058318"
        set(value) {
            setUnSafeString(PREFS_API_TOKEN_DATE_EXPIRED, value)
        }

    override var appsFlyerId: String?
        get() = getString(APPSFLYERID)
        set(value) {
            setString(APPSFLYERID, value)
        }

    override var campaign: String?
        get() = getString(APPSFlYER_CAMPAING_NAME)
        set(value) {
            setString(APPSFlYER_CAMPAING_NAME, value)
        }

    /**
     * Typed as nullable, but the getter always yields a real Boolean, defaulting to false.
     */
    override var campaignActivated: Boolean?
        get() = getBoolean(APPSFlYER_CAMPAIGN_REFERRAL_ACTIVATED)
        set(value) {
            setBoolean(APPSFlYER_CAMPAIGN_REFERRAL_ACTIVATED, value)
        }

    /**
     * Reads true until false is stored. The key is removed in clearSessionTokens, so after that it
     * reads true again.
     */
    override var canAutoSignIn: Boolean
        get() = getBoolean(CAN_AUTO_SIGN_IN, true)
        set(value) {
            setBoolean(CAN_AUTO_SIGN_IN, value)
        }

    override var currencySymbol: String?
        get() = FrequentlyUsedPreferences.currencySymbol ?: getString(PREFS_SAVED_CURRENCY_SYMBOL, "$")
        set(value) {
            // Both layers are set so that this getter and any direct readers of
            // FrequentlyUsedPreferences agree.
            FrequentlyUsedPreferences.currencySymbol = value
            setString(PREFS_SAVED_CURRENCY_SYMBOL, value)
        }

    override var deeplink: String?
        get() = getString(PREFS_DEEPLINK, "")
        set(value) {
            setString(PREFS_DEEPLINK, value)
        }

    override var deviceId: String?
        get() = getString(PREFS_DEVICE_ID)
        set(value) {
            setString(PREFS_DEVICE_ID, value)
        }

    override var norviTecCachedToken: String
        get() = getString(PREFS_NORVITEC_CONTINUATION_TOKEN).orEmpty()
        set(value) {
            setString(PREFS_NORVITEC_CONTINUATION_TOKEN, value)
        }

    override var norviTecWhenSavedTimeStamp: Long
        get() = getLong(PREFS_NORVITEC_LAST_REQUEST_TIMESTAMP)
        set(value) {
            setLong(PREFS_NORVITEC_LAST_REQUEST_TIMESTAMP, value)
        }

    override var firstTimeLaunch: Boolean
        get() = getBoolean(PREFS_FIRST_TIME_LAUNCH)
        set(value) {
            setBoolean(PREFS_FIRST_TIME_LAUNCH, value)
        }

    override var flowLinksTooltipDismissed: Boolean
        get() = getBoolean(FLOW_LINKS_TOOLTIP_DISMISSED)
        set(value) {
            setBoolean(FLOW_LINKS_TOOLTIP_DISMISSED, value)
        }

    override var flowsMainFeedContinuationToken: String?
        get() = getString(PREFS_FLOWS_MAIN_FEED_CONTINUATION_TOKEN)
        set(value) {
            setString(PREFS_FLOWS_MAIN_FEED_CONTINUATION_TOKEN, value)
        }

    override var flowsMainFeedLastTimestamp: Long
        get() = getLong(PREFS_FLOWS_MAIN_FEED_LAST_TIMESTAMP)
        set(value) {
            setLong(PREFS_FLOWS_MAIN_FEED_LAST_TIMESTAMP, value)
        }

    override var gcmRegistered: Boolean
        get() = getBoolean(PREFS_GCM_REGISTERED)
        set(value) {
            setBoolean(PREFS_GCM_REGISTERED, value)
        }

    /**
     * These host-app fields are written synchronously through setUnSafeString, and their getters
     * use orEmpty, so they never return null despite nullable types.
     */
    override var hostAppId: String
        get() = getString(PREFS_HOST_APP_ID).orEmpty()
        set(value) {
            setUnSafeString(PREFS_HOST_APP_ID, value)
        }

    override var hostAppName: String?
        get() = getString(PREFS_HOST_APP_NAME).orEmpty()
        set(value) {
            setUnSafeString(PREFS_HOST_APP_NAME, value)
        }

    override var hostAppVersionName: String?
        get() = getString(PREFS_HOST_APP_VERSION_NAME).orEmpty()
        set(value) {
            setUnSafeString(PREFS_HOST_APP_VERSION_NAME, value)
        }

    override var influencerId: String?
        get() = FrequentlyUsedPreferences.influencerId ?: getString(INFLUENCER_ID)
        set(value) {
            FrequentlyUsedPreferences.influencerId = value
            setString(INFLUENCER_ID, value)
        }

    override var insetBottom: Int
        get() = getInt(INSET_BOTTOM, -1)
        set(value) {
            setInt(INSET_BOTTOM, value)
        }

    override var insetTop: Int
        get() = getInt(INSET_TOP, -1)
        set(value) {
            setInt(INSET_TOP, value)
        }

    override var install_time: String?
        get() = getString(INSTALL_TIME_CONVS)
        set(value) {
            setString(INSTALL_TIME_CONVS, value)
        }

    override var minAppVersion: String
        get() = getString(LATEST_MIN_APP_VERSION, "4034945") ?: "4034945"
        set(value) {
            setString(LATEST_MIN_APP_VERSION, value)
        }

    override var notificationsEnabled: Boolean?
        get() = getBoolean(PREFS_NOTIFICATIONS_ENABLED, true)
        set(value) {
            setBoolean(PREFS_NOTIFICATIONS_ENABLED, value)
        }

    override var payPalEmail: String?
        get() = FrequentlyUsedPreferences.payPalEmail ?: getString(PAYPAL_EMAIL)
        set(value) {
            FrequentlyUsedPreferences.payPalEmail = value
            setString(PAYPAL_EMAIL, value)
        }

    override var profileDataRejected: List<String>
        get() = getStringSet(PREFS_PROFILE_DATA_REJECTED)?.toList() ?: listOf()
        set(value) {
            // Duplicates collapse in the set; for example, ["x","x","y"] is saved as two entries.
            setStringSet(PREFS_PROFILE_DATA_REJECTED, value.toList().toSet())
        }

    override var profileShareId: String?
        get() = getString(PROFILE_SHARE_PREFS_REFERAL_ID)
        set(value) {
            setString(PROFILE_SHARE_PREFS_REFERAL_ID, value)
        }

    override var profileUsername: String?
        get() = FrequentlyUsedPreferences.profileUsername ?: getString(PROFILE_USERNAME)
        set(value) {
            FrequentlyUsedPreferences.profileUsername = value
            setString(PROFILE_USERNAME, value)
        }

    override var pushToken: String?
        get() = getString(PREFS_PUSH_TOKEN)
        set(value) {
            setString(PREFS_PUSH_TOKEN, value)
        }

    override var referal_personal_link: String?
        get() = getString(PERSONAL_PERSONAL_LINK)
        set(value) {
            setString(PERSONAL_PERSONAL_LINK, value)
        }

    override var referralId: String?
        get() = getString(PREFS_REFERAL_ID)
        set(value) {
            setString(PREFS_REFERAL_ID, value)
        }

    override var referral_Link_date_generation: String?
        get() = getString(PERSONAL_PERSONAL_LINK_DATE)
        set(value) {
            setString(PERSONAL_PERSONAL_LINK_DATE, value)
        }

    override var referral_share_Link_date_generation: String?
        get() = getString(PERSONAL_PROFILE_LINK_DATE)
        set(value) {
            setString(PERSONAL_PROFILE_LINK_DATE, value)
        }

    override var refreshToken: String
        get() = getString(PREFS_REFRESH_TOKEN).orEmpty()
        set(value) {
            setUnSafeString(PREFS_REFRESH_TOKEN, value)
        }

    override var registrationId: String?
        get() = getString(REGISTRATION_ID)
        set(value) {
            setString(REGISTRATION_ID, value)
        }

    override val safeUserSelectedLocale: String
        get() = userSelectedLocale.let {
            if (it != null) {
                if (it.isNotEmpty()) it else "en"
            } else "en"
        }

    override var savedSupportedCountry: Boolean
        get() = getBoolean(PREFS_SAVED_SUPPORTED_COUNTRY)
        set(value) {
            setBoolean(PREFS_SAVED_SUPPORTED_COUNTRY, value)
        }

    override var scopesList: List<String>
        get() = getStringList(SCOPES_LIST) ?: SCOPES
        set(value) {
            setStringList(SCOPES_LIST, value)

        }

    override var sessionToken: String
        get() = getString(PREFS_SESSION_TOKEN)!!
        set(value) {
            setUnSafeString(PREFS_SESSION_TOKEN, value)
        }

    override var sessionTokenDateExpiring: String
        get() = getString(PREFS_SESSION_TOKEN_DATE_EXPIRED, "1566076058318") ?: "1566076058318"
        set(value) {
            setUnSafeString(PREFS_SESSION_TOKEN_DATE_EXPIRED, value)
        }

    override var showReviewPrompt: Boolean
        get() = getBoolean(PREFS_RETURNING_FROM_PAYOUT, true)
        set(value) {
            setBoolean(PREFS_RETURNING_FROM_PAYOUT, value)
        }

    override var soundConfiguration: Boolean?
        get() = getBoolean(SOUND_CONFIG, true)
        set(value) {
            setBoolean(SOUND_CONFIG, value)
        }

    override var suggestedUsernameFeatureFlag: Boolean
        get() = getBoolean(PREFS_SUGGESTED_USERNAME_FEATURE_FLAG, false)
        set(value) {
            setBoolean(PREFS_SUGGESTED_USERNAME_FEATURE_FLAG, value)
        }

    override var userLocale: String?
        get() = FrequentlyUsedPreferences.userLocale ?: getString(USER_LOCALE)
        set(value) {
            FrequentlyUsedPreferences.userLocale = value
            setString(USER_LOCALE, value)
        }

    override var userSelectedLocale: String?
        get() = FrequentlyUsedPreferences.userSelectedLocale ?: getString(USER_SELECTED_LOCALE)
        set(value) {
            FrequentlyUsedPreferences.userSelectedLocale = value
            setString(USER_SELECTED_LOCALE, value)
        }

    override val usersLocale: String
        get() = try {
            getString(USER_LOCALE, Locale.getDefault().country.lowercase(Locale.getDefault()))
                ?: Locale.getDefault().country.lowercase(Locale.getDefault())
        } catch (e: Exception) {
            // On an exception it uses the device country in lower case; with a default locale of
            // en_US that gives "us".
            Locale.getDefault().country.lowercase(Locale.getDefault())
        }

    override var wsAnalyticsEventsLogged: List<String>?
        get() = getStringSet(PREFS_ANALYTICS_EVENTS)?.toList()
        set(value) {
            setStringSet(PREFS_ANALYTICS_EVENTS, value?.toList()?.toSet())
        }

    override val isLoggedIn: Boolean
        get() = !TextUtils.isEmpty(sessionToken)

    override var isTransifexActive: Boolean
        get() = getBoolean(IS_TRANSIFEX_ACTIVE)
        set(value) {
            setBoolean(IS_TRANSIFEX_ACTIVE, value)
        }

    override val isUserAuthorized: Boolean
        get() = sessionToken.isNotBlank() && refreshToken.isNotBlank()

    override var isUserCompleted: Boolean
        get() = FrequentlyUsedPreferences.isUserCompleted ?: getBoolean(USER_COMPLETED_FLAG)
        set(value) {
            FrequentlyUsedPreferences.isUserCompleted = value
            setBoolean(USER_COMPLETED_FLAG, value)
        }

    override var is_first_launch: String?
        get() = getString(IS_FIRST_LAUNCH_CONVS)
        set(value) {
            setString(IS_FIRST_LAUNCH_CONVS, value)
        }

    override fun loadPreferences() {
        // Runs on GlobalScope, so the copy is not tied to this instance. The method returns before
        // the copy finishes, and reads made in the meantime go to disk.
        GlobalScope.launch {
            try {
                // When memory is low the cache is simply not populated, and every getter keeps
                // reading from disk.
                if (!MemoryState.isLowOnMemory()) {
                    synchronized(inMemoryPreference) {
                        userPreferences.all.forEach { entry ->
                            if (!inMemoryPreference.containsKey(entry.key)) {
                                inMemoryPreference[entry.key] = entry.value
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    override fun setAccessExpiryDate(expiryDate: String?,sendEvent: (Exception) -> Unit) {
        // Caching before the write keeps the new expiry readable even if the disk write throws and
        // the failure goes to sendEvent.
        inMemoryPreference[PREFS_SESSION_TOKEN_DATE_EXPIRED] = expiryDate
        setUnSafeStringSendErrorEvent(PREFS_SESSION_TOKEN_DATE_EXPIRED, expiryDate, sendEvent)
    }

    override fun setAccessToken(token: String?,sendEvent: (Exception) -> Unit) {
        // Same cache-then-write order, for the session token that sessionToken and isLoggedIn
        // read.
        inMemoryPreference[PREFS_SESSION_TOKEN] = token
        setUnSafeStringSendErrorEvent(PREFS_SESSION_TOKEN, token, sendEvent)
    }

    override fun setRefreshToken(token: String?,sendEvent: (Exception) -> Unit) {
        // Same cache-then-write order, for the refresh token that isUserAuthorized checks.
        inMemoryPreference[PREFS_REFRESH_TOKEN] = token
        setUnSafeStringSendErrorEvent(PREFS_REFRESH_TOKEN, token, sendEvent)
    }

    /**
     * Keys into the preferences file. Changing a value leaves data stored under the old key
     * unreachable on existing installs, and clearSessionTokens repeats some of these strings as
     * literals.
     */
    private companion object {

        @Deprecated(message = "")
        private const val APPSFlYER_CAMPAIGN_REFERRAL_ACTIVATED = "APPSFlYER_CAMPAIGN_REFERRAL_ACTIVATED"

        @Deprecated(message = "")
        private const val APPSFLYERID = "APPSFLYERID"

        @Deprecated(message = "")
        private const val APPSFlYER_CAMPAING_NAME = "APPSFlYER_CAMPAING_NAME"

        @Deprecated(message = "")
        private const val PERSONAL_PERSONAL_LINK = "personal link for referral"

        @Deprecated(message = "")
        private const val PERSONAL_PERSONAL_LINK_DATE = "personal link for referral date of creation"

        @Deprecated(message = "")
        private const val PERSONAL_PROFILE_LINK_DATE = "personal link for profile share referral date of creation"

        @Deprecated(message = "")
        private const val FLOW_LINKS_TOOLTIP_DISMISSED = "FLOW_LINKS_TOOLTIP_DISMISSED"

        @Deprecated(message = "")
        private const val INSET_BOTTOM = "INSET_BOTTOM DEFAULT"

        @Deprecated(message = "")
        private const val INSET_BOTTOM_GESTURE = "INSET_BOTTOM GESTURE"

        @Deprecated(message = "")
        private const val INSET_TOP = "INSET_TOP"

        @Deprecated(message = "")
        private const val INSTALL_TIME_CONVS = "install_time"

        @Deprecated(message = "")
        private const val IS_FIRST_LAUNCH_CONVS = "is_first_launch"

        @Deprecated(message = "")
        private const val IS_TRANSIFEX_ACTIVE = "IS_TRANSIFEX_ACTIVE"

        @Deprecated(message = "")
        private const val LATEST_MIN_APP_VERSION = "MIN APP VERSION"

        @Deprecated(message = "")
        private const val PAYPAL_EMAIL = "email@paypal.com"

        @Deprecated(message = "")
        private const val CAN_AUTO_SIGN_IN = "CAN_AUTO_SIGN_IN"

        @Deprecated(message = "")
        private const val REGISTRATION_ID = "REG_ID"

        @Deprecated(message = "")
        private const val SCOPES_LIST = "SCOPES_LIST"

        @Deprecated(message = "")
        private const val SESSION_TOKEN_EXPIRY_TIME = "SESSION_TOKEN_EXPIRY_TIME"

        @Deprecated(message = "")
        private const val SESSION_TOKEN_TIME_GOT = "SESSION_TOKEN_TIME_GOT"

        @Deprecated(message = "")
        private const val SOUND_CONFIG = "sound global mute"

        @Deprecated(message = "")
        private const val THEME_LOTIE = "THEME_LOTIE"

        @Deprecated(message = "")
        private const val AF_STATUS_CONVS = "af_status"

        @Deprecated(message = "")
        private const val AF_MESSAGE_CONVS = "af_message"

        @Deprecated(message = "")
        private const val PREFS_DEEPLINK = "deeplink"

        @Deprecated(message = "")
        private const val INFLUENCER_ID = "INFLUENCER ID"

        @Deprecated(message = "")
        private const val PREFS_ADVERTISING_ID = "advertising_id"

        @Deprecated(message = "")
        private const val PREFS_SUGGESTED_USERNAME_FEATURE_FLAG = "suggestedUsernameFeatureFlag"

        @Deprecated(message = "")
        private const val PREFS_API_TOKEN = "api_token"

        @Deprecated(message = "")
        private const val PREFS_API_TOKEN_DATE_EXPIRED = "api_token_date_expired_version2"

        @Deprecated(message = "")
        private const val PREFS_DEVICE_ID = "device_id"

        @Deprecated(message = "")
        private const val PREFS_NORVITEC_CONTINUATION_TOKEN = "PREFS_NORVITEC_CONTINUATION_TOKEN"

        @Deprecated(message = "")
        private const val PREFS_NORVITEC_LAST_REQUEST_TIMESTAMP = "PREFS_NORVITEC_LAST_REQUEST_TIMESTAMP"

        @Deprecated(message = "")
        private const val PREFS_FIRST_TIME_LAUNCH = "PREFS_FIRST_TIME_LAUNCH"

        @Deprecated(message = "")
        private const val PREFS_FLOWS_MAIN_FEED_CONTINUATION_TOKEN = "PREFS_FLOWS_MAIN_FEED_CONTINUATION_TOKEN"

        @Deprecated(message = "")
        private const val PREFS_FLOWS_MAIN_FEED_LAST_TIMESTAMP = "PREFS_FLOWS_MAIN_FEED_LAST_TIMESTAMP"

        @Deprecated(message = "")
        private const val PREFS_GCM_REGISTERED = "gcm_registered"

        @Deprecated(message = "")
        private const val PREFS_HOST_APP_ID = "PREFS_HOST_APP_IDV2"

        @Deprecated(message = "")
        private const val PREFS_HOST_APP_NAME = "PREFS_HOST_APP_NAMEV2"

        @Deprecated(message = "")
        private const val PREFS_HOST_APP_VERSION_NAME = "PREFS_HOST_APP_VERSION_NAMEV2"

        @Deprecated(message = "")
        private const val PREFS_NOTIFICATIONS_ENABLED = "notifications_enabled"

        @Deprecated(message = "")
        private const val PREFS_PROFILE_DATA_REJECTED = "PREFS_PROFILE_DATA_REJECTED"

        @Deprecated(message = "")
        private const val PREFS_ANALYTICS_EVENTS = "WSAnalyticsEvents"

        @Deprecated(message = "")
        private const val PREFS_PUSH_TOKEN = "push_token"

        @Deprecated(message = "")
        private const val PREFS_REFERAL_ID = "referal_id"

        @Deprecated(message = "")
        private const val PREFS_RETURNING_FROM_PAYOUT = "returning_from_payout"

        @Deprecated(message = "")
        private const val PREFS_SAVED_CURRENCY_SYMBOL = "currencySymbol"

        @Deprecated(message = "")
        private const val PREFS_SAVED_SUPPORTED_COUNTRY = "supportedCountry"

        /**
         * The session token lives under this key; setAccessToken, sessionToken and
         * clearSessionTokens all use it.
         */
        @Deprecated(message = "")
        private const val PREFS_SESSION_TOKEN = "access_tokenv2"

        /**
         * Expiry string for the session token, written by setAccessExpiryDate and
         * sessionTokenDateExpiring.
         */
        @Deprecated(message = "")
        private const val PREFS_SESSION_TOKEN_DATE_EXPIRED = "session_token_date_expired_version2"

        @Deprecated(message = "")
        private const val PROFILE_SHARE_PREFS_REFERAL_ID = "profile_share_referal_id"

        @Deprecated(message = "")
        private const val PROFILE_USERNAME = "PROFILE_USERNAME"

        @Deprecated(message = "")
        private const val UPLOADED_THUMBNAIL_URI = "uploaded_thumbnail_uri"

        @Deprecated(message = "")
        private const val UPLOADED_URI = "uploaded_uri"

        @Deprecated(message = "")
        private const val USERS_ID = "profileId"

        @Deprecated(message = "")
        private const val USER_COMPLETED_FLAG = "USER_COMPLETED_FLAG"

        @Deprecated(message = "")
        private const val USER_LOCALE = "user_locale"

        @Deprecated(message = "")
        private const val USER_SELECTED_LOCALE = "USER_SELECTED_LOCALE"

        @Deprecated("")
        private const val PREFS_EXTERNAL_USER_ID = "external_user_id"

        /**
         * Refresh token key, written by both setRefreshToken and the refreshToken setter.
         */
        @Deprecated(message = "")
        private const val PREFS_REFRESH_TOKEN = "refresh_tokenv2"
    }
}
