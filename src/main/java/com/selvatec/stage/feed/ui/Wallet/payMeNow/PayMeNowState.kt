/*
 * Holds one immutable snapshot of the payout screen. eventName picks the activity's reaction, and
 * errorInt gives the string resource id for error events, defaulting to -1.
 */
package com.selvatec.stage.feed.ui.Wallet.payMeNow

import com.selvatec.android.data.PaypalFees

data class PayMeNowState(
    val eventName: PayMeNowEvent = PayMeNowEvent.InitialEvent,
    val currentPayPalEmail: String = "",
    val customAmount: Double = 0.0,
    val paypalFees: Double = 0.0,
    val paypalInfo: PaypalFees? = null,
    val supportedCountry: Boolean = false,
    val currencySymbol: String = "",
    val savedAvailableBalance: Double = 0.0,
    val payoutAmountSelected: Double = 1.0,
    val amountReceived: Double = 0.0,
    val errorInt: Int = -1,
)
