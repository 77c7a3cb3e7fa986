/*
 * Maps screen class names to short labels, masks email addresses for display, and compares
 * nullable string lists element by element.
 */
package com.selvatec.android.utils

import timber.log.Timber

object StringUtils {

    /**
     * Checks run in order and the first substring match wins, so "FWalletHistory" gives "wallet".
     * A name that matches none gives an empty string.
     */
    fun convertClassName(string: String): String {
        return when {
            string.contains("FWallet") ->  "wallet"
            string.contains("FNewOffers") ->  "feed"
            string.contains("AInviteFriends")->  "inviteFriendsScreen"
            string.contains("ANotifications")->  "notifications"
            string.contains("APayoutOwn")->  "payoutPaypal"
            string.contains("APayoutForward")->  "payItForward"
            string.contains("APayPal")->  "payPalAccountSettings"
            string.contains("AProfile")->  "profile"
            string.contains("ASettings")->  "settings"
            else -> ""
        }
    }

    fun obfuscateEmail(email: String): String {
        // An empty address returns a fixed placeholder before first() is reached.
        if (email.isEmpty()) {
            return "n*@pa*.com"
        }

        val name = email.substringBefore("@")
        val domain = email.substringAfter("@")
        Timber.d("Obfuscate Email name: $name Domain: $domain")

        var obfuscatedName = "${name.first()}*${name.last()}"
        val obfuscatedDomain = "${domain.first()}*${domain.last()}"

        if (obfuscatedName.length == 2) {
            obfuscatedName += "*"
        }

        return "$obfuscatedName@$obfuscatedDomain"
    }

    fun stringArraysEqual(first: List<String>?, second: List<String>?): Boolean {
        // List equality compares elements, so equal lists and two nulls return true here. If only
        // one side is null, the next check returns false.
        if (first == second) {
            return true
        }
        if (first == null || second == null) {
            return false
        }
        if (first.size != second.size) {
            return false
        }
        for (i in first.indices) {
            if (first[i] != second[i]) {
                return false
            }
        }

        return true
    }
}
