/*
 * Settle-balance choices; unknown matches DeleteAccountDTO's default settleBalanceOption string.
 */
package com.selvatec.android.data

enum class DeleteAccountSettleBalanceEnum(){unknown,Paypal,CharityDonation,}
