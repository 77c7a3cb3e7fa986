/*
 * The status of a transaction; code() is the string resource that shows it.
 */
package app.transaction

import com.welledor.sdk.R

/**
 * Each constant keeps its string resource id in the private res. code() hands out that int, not
 * text, so turning it into words needs resources.
 */
enum class TransactionStatus(private val res: Int) {
    Completed(R.string.transaction_status_completed),
    Pending(R.string.transaction_status_pending),
    Processing(R.string.transaction_status_processing),
    Canceled(R.string.transaction_status_canceled),
    Failed(R.string.transaction_status_failed),
    /**
     * The PayPal constants keep their underscores, so their name() is, for example,
     * Pay_pal_payout.
     */
    Pay_pal_payout(R.string.transaction_status_pay_pal_payout),
    Pay_pal_approved(R.string.transaction_status_pay_pal_approved),
    Pay_pal_processing(R.string.transaction_status_pay_pal_processing),
    Pay_pal_unclaimed(R.string.transaction_status_pay_pal_unclaimed),
    Unknown(R.string.transaction_status_unknown);

    fun code() = res
}
