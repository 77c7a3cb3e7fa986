/*
 * Declares the app's session and settings state as properties: auth tokens with their expiry
 * strings, profile, device and install-attribution values, deep-link data, screen insets and feed
 * paging state. The three token setters take a nullable value plus a callback that receives a
 * non-null String. Clear functions and loadPreferences are declared beside the properties.
 */
package com.selvatec.android.app.sharedPreferences.PreferenceInteractor

interface IPreferencesInteractor {
    var canAutoSignIn: Boolean
    /**
     * Read-only, like isLoggedIn, so callers can query it but never assign it.
     */
    val isUserAuthorized: Boolean
    var scopesList: List<String>
    var profileDataRejected: List<String>
    var wsAnalyticsEventsLogged: List<String>?

    fun setAccessToken(value: String?, afterAction: (Exception) -> Unit)
    fun setAccessExpiryDate(value: String?, afterAction: (Exception) -> Unit)
    fun setRefreshToken(value: String?, afterAction: (Exception) -> Unit = {})

    /**
     * Non-null here, while setRefreshToken accepts a nullable value.
     */
    var refreshToken: String
    var sessionToken: String
    var apiToken: String
    /**
     * Expiry moments are held as Strings, whereas norviTecWhenSavedTimeStamp is a Long.
     */
    var sessionTokenDateExpiring: String
    var apiTokenDateExpiring: String
    var norviTecCachedToken: String
    var norviTecWhenSavedTimeStamp: Long
    var minAppVersion: String

    var profileUsername: String?
    var profileShareId: String?
    var isUserCompleted: Boolean
    var unReadNotifications: Int
    var gcmRegistered: Boolean
    var showReviewPrompt: Boolean
    var registrationId: String?
    var deviceId: String?
    var influencerId: String?
    var firstTimeLaunch: Boolean
    var isTransifexActive: Boolean

    var currencySymbol: String?

    val isLoggedIn: Boolean

    var soundConfiguration: Boolean?
    var appsFlyerId: String?

    var campaign: String?
    var hostAppId: String
    var advertisingId: String?
    var notificationsEnabled: Boolean?

    val usersLocale: String
    var hostAppName: String?
    var hostAppVersionName: String?

    var insetTop: Int
    var insetBottom: Int

    var pushToken: String?
    var flowLinksTooltipDismissed: Boolean
    /**
     * This nullable continuation token is paired with a non-null Long timestamp for the same feed.
     */
    var flowsMainFeedContinuationToken: String?
    var flowsMainFeedLastTimestamp: Long
    var payPalEmail: String?

    //deep link
    var deeplink: String?
    var referralId: String?
    fun clearDeepLink(): Boolean
    //account
    var userLocale: String?
    val safeUserSelectedLocale: String
    /**
     * Nullable, while the read-only safeUserSelectedLocale above is declared as a non-null String.
     */
    var userSelectedLocale: String?
    var suggestedUsernameFeatureFlag: Boolean
    // AF

    var af_status: String?
    var af_message: String?
    var install_time: String?
    var campaignActivated: Boolean?
    var referral_Link_date_generation: String?
    var referal_personal_link: String?
    var referral_share_Link_date_generation: String?
    var savedSupportedCountry: Boolean
    fun clearAnalytics()
    fun clearSessionTokens()
    fun clearProfileRejectedData()
    fun loadPreferences()
    var is_first_launch: String?
}
