/*
 * Binds a payout row like a withdrawal row, with action text, the formatted amount and the
 * recipient name as the destination.
 */
package history

import android.view.View
import app.transaction.TransactionDto
import com.welledor.sdk.R
import com.selvatec.android.extension.formatNumberBasedOnLocaleSmallestDenominator

class PayoutViewHolder(itemView: View) : TransactionViewHolder(itemView) {
    override fun bindPrimary(historyItem: TransactionDto) {
        actionText.setText(historyItem.action?.let { itemView.context.getString(it) })
        amountText.setText(historyItem.amount?.let { it.formatNumberBasedOnLocaleSmallestDenominator() })
        destinationText.setText("")

        context?.let {
            destinationText.text = historyItem.recipientName.toString()
            // TransactionViewHolder.bind sets the amount colour again from the action code after
            // bindPrimary returns, so its choice is the one shown.
            amountText.setTextColor(it.resources.getColor(R.color.payout_red))
        }
    }
}
