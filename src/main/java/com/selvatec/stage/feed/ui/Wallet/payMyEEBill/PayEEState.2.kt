/*
 * Holds one immutable snapshot of the payout screen, replaced by copy on each change.
 */
package com.selvatec.stage.feed.ui.Wallet.payMyEEBill

data class PayEEState(
    val eventName: PayoutEvent? = null,
    val amountToPay: Double = 0.0,
    val userNumber: String? = null,
    val errorMessage: Int? = null,
    val availableFunds: Double = 0.0,
)
