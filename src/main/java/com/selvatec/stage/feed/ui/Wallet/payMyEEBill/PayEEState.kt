/*
 * Immutable snapshot of payout state: current event, amount, user number, error resource and
 * funds. Holds one immutable snapshot of the payout screen, replaced by copy on each change.
 */
package com.selvatec.stage.feed.ui.Wallet.payMyEEBill

import androidx.annotation.StringRes

data class PayEEState(
    val eventName: PayoutEvent = PayoutEvent.Editing,
    val amountToPay: Double = 1.0,
    val userNumber: String = "",
    @StringRes val errorMessage: Int? = 0,
    val availableFunds: Double = 0.0,
)
