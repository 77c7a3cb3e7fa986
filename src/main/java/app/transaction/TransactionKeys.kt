/*
 * The operationType strings the transactions endpoint sends, one function per type.
 */
package app.transaction

/**
 * Each function returns a fixed literal and reads no state, so repeated calls give equal strings.
 * Matching against them is exact and case-sensitive: fan_tip equals fanTip(), but Fan_Tip does
 * not.
 */
object TransactionKeys {
    fun transaction() = "transaction"
    fun fanTip() = "fan_tip"
    fun superTip() = "super_tip"
    fun donate() = "donate"
    fun payout() = "payout"
    fun payoutNotification() = "payout_notification"
    fun postPurchase() = "post_purchase"
    fun onboardReferral() = "onboard_referral"
    /**
     * The received variants are separate strings. super_tip_received never equals superTip(), so
     * each needs its own match.
     */
    fun superTipReceived() = "super_tip_received"
    fun fanTipReceived() = "fan_tip_received"
    fun eeCertification() = "ee_certification"
    fun adNetworkDeposit() = "ad_network_deposit"
    fun adsActivation() = "ads_activation"
    fun birthdayDonation() = "birthday_donation"
    fun birthdayBrand() = "birthday_brand"
    fun birthdayYouDonated() = "birthday_you_donated"
    fun birthdayPaidForward() = "birthday_paid_forward"
    fun brand() = "brand"
    fun deposit() = "deposit"
    fun referral() = "referral"
    fun withdrawal() = "withdrawal"
    fun payoutWithdrawal() = "payout_withdrawal"
    fun payPalKey() = "paypal"
    fun creditedKey() = "credited"
    fun platformKey() = "platform"
    fun recipientKey() = "recipient"
}
