/*
 * Maps transaction type keys to numeric type codes and drawable icons, and maps status names to
 * status codes. typeCodeOf and iconResourceOf compare the input against keys from TransactionKeys
 * with TextUtils.equals, checking top to bottom so the first equal key wins. statusToCode
 * lowercases both sides before comparing, so the match ignores case.
 */
package app.transaction

import android.text.TextUtils
import com.welledor.sdk.AppResources
import java.util.Locale

object TransactionUtils {
    /**
     * The codes skip 5, and any key not listed yields 0.
     */
    fun typeCodeOf(typeCode: String?) = with(TransactionKeys) {
        when {
            TextUtils.equals(transaction(), typeCode) -> 1
            TextUtils.equals(fanTip(), typeCode) -> 2
            TextUtils.equals(superTip(), typeCode) -> 3
            TextUtils.equals(donate(), typeCode) -> 4
            TextUtils.equals(payout(), typeCode) -> 6
            TextUtils.equals(payoutNotification(), typeCode) -> 7
            TextUtils.equals(postPurchase(), typeCode) -> 8
            TextUtils.equals(onboardReferral(), typeCode) -> 9
            TextUtils.equals(superTipReceived(), typeCode) -> 10
            TextUtils.equals(fanTipReceived(), typeCode) -> 11
            else -> 0
        }
    }

    fun iconResourceOf(typeCode: String?) = with(TransactionKeys) {
        when {
            // transaction and superTip share the dollar-heart icon, while fanTip and
            // payoutNotification have no branch here and fall through to ic_dollar.
            TextUtils.equals(transaction(), typeCode) || TextUtils.equals(superTip(), typeCode) -> AppResources.drawable.ic_dollar_heart
            TextUtils.equals(donate(), typeCode) -> AppResources.drawable.ic_paypal
            TextUtils.equals(eeCertification(), typeCode) -> AppResources.drawable.ic_ee
            TextUtils.equals(payout(), typeCode) -> AppResources.drawable.ic_logo_payout
            // onboardReferral and fanTipReceived deliberately resolve to the same referral drawable.
            TextUtils.equals(onboardReferral(), typeCode) -> AppResources.drawable.ic_blue_eight_referral
            TextUtils.equals(fanTipReceived(), typeCode) -> AppResources.drawable.ic_blue_eight_referral
            TextUtils.equals(postPurchase(), typeCode) -> AppResources.drawable.ic_dollar_check
            else -> AppResources.drawable.ic_dollar
        }
    }

    fun statusToCode(status: String): Int {
        // Locale.ROOT keeps case folding independent of the device language, so a Turkish locale
        // cannot turn "I" into a dotless "ı" and break a match.
        fun String.lower() = lowercase(Locale.ROOT)

        // Example: "PENDING" and "pending" both lower to the lowered name of TransactionStatus.Pending
        // and give Pending.code(), while "PayPal payout" gives Unknown.code() because the enum name
        // lowers to "pay_pal_payout" with underscores.
        return when (status.lower()) {
            TransactionStatus.Completed.name.lower() -> TransactionStatus.Completed.code()
            TransactionStatus.Pending.name.lower() -> TransactionStatus.Pending.code()
            TransactionStatus.Processing.name.lower() -> TransactionStatus.Processing.code()
            TransactionStatus.Canceled.name.lower() -> TransactionStatus.Canceled.code()
            TransactionStatus.Pay_pal_payout.name.lower() -> TransactionStatus.Pay_pal_payout.code()
            TransactionStatus.Pay_pal_approved.name.lower() -> TransactionStatus.Pay_pal_approved.code()
            TransactionStatus.Pay_pal_processing.name.lower() -> TransactionStatus.Pay_pal_processing.code()
            TransactionStatus.Pay_pal_unclaimed.name.lower() -> TransactionStatus.Pay_pal_unclaimed.code()
            else -> TransactionStatus.Unknown.code()
        }
    }
}
