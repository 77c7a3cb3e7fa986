/*
 * Holds a snapshot of wallet balances and totals, all in one currency.
 */
package com.selvatec.android.analytics.events.data

data class WalletData(
    val availableBalance: Double,
    val pendingBalance: Double,
    val totalEarned: Double,
    val totalDonated: Double,
    val pledgeFunds: Double,
    val currency: String
)
