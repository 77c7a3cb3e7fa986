/*
 * Binds a withdrawal row with the action string resource and the amount formatted in the locale's
 * smallest denomination.
 */
package history

import android.view.View
import app.transaction.TransactionDto
import com.welledor.sdk.R
import com.selvatec.android.extension.formatNumberBasedOnLocaleSmallestDenominator

class WithdrawalViewHolder(itemView: View) : TransactionViewHolder(itemView) {
    override fun bindPrimary(historyItem: TransactionDto) {
        actionText.setText(historyItem.action?.let { itemView.context.getString(it) })
        amountText.setText(historyItem.amount?.let { it.formatNumberBasedOnLocaleSmallestDenominator() })
        // The destination is cleared first, so a reused row shows no stale recipient when the
        // context is gone.
        destinationText.text = ""

        context?.let {
            destinationText.text = historyItem.recipientName.toString()
            amountText.setTextColor(it.resources.getColor(R.color.payout_red))
        }
    }
}
