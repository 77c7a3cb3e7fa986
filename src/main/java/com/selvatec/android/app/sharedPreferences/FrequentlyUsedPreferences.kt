/*
 * Keeps a few user and locale values in memory only, in nullable fields that stay null until some
 * code assigns them.
 */
package com.selvatec.android.app.sharedPreferences

object FrequentlyUsedPreferences {
    var isUserCompleted: Boolean? = null
    var profileUsername: String? = null
    var influencerId: String? = null
    var currencySymbol: String? = null
    var userLocale: String? = null
    var userSelectedLocale: String? = null
    var payPalEmail: String? = null
}
