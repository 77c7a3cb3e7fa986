/*
 * Holds five wallet amounts as preformatted strings for display.
 */
package com.selvatec.android.data

data class WalletFundsData(
    val availableFunds: String,
    val pendingFunds: String,
    val totalEarned: String,
    val totalDonated: String,
    val pledgeFunds: String
)
