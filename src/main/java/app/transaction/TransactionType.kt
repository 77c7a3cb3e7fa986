/*
 * The kind of a history row; code is the string resource of its action label.
 */
package app.transaction

import app.resources.ResourceStrings

enum class TransactionType(val code: Int) {
    AdsActivation(ResourceStrings.transaction_ads_activation),
    BirthdayDonation(ResourceStrings.transaction_birthday_donation),
    Deposit(ResourceStrings.transaction_deposit),
    Deposited(ResourceStrings.transaction_ad_network_deposited),
    Donation(ResourceStrings.transaction_donation),
    Referral(ResourceStrings.transaction_referral),
    Withdrawal(ResourceStrings.transaction_withdrawal);

    fun code() = code
}
