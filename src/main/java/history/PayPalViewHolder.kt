/*
 * Binds a row for payouts to an external account, with the action string, the formatted amount and
 * a destination label chosen by transaction type.
 */
package history

import android.view.View
import app.transaction.TransactionDto
import app.transaction.TransactionKeys
import com.welledor.sdk.R
import androidx.core.content.ContextCompat
import com.selvatec.android.extension.formatNumberBasedOnLocaleSmallestDenominator

class PayPalViewHolder(itemView: View) : TransactionViewHolder(itemView) {
    override fun bindPrimary(historyItem: TransactionDto) {
        actionText.setText(historyItem.action?.let { itemView.context.getString(it) })
        amountText.text = historyItem.amount?.let { it.formatNumberBasedOnLocaleSmallestDenominator() }
        // Any type other than the PayPal key, including the credited key, gets the bill-credit
        // label.
        if (historyItem.type == TransactionKeys.payPalKey()) {
            destinationText.text = "PayPal"
        } else {
            destinationText.text = "EE Mobile Bill Credit"
        }

        // The credited type replaces the resource-based action text with a fixed label.
        if (historyItem.type == TransactionKeys.creditedKey()){
            actionText.text = "Credited"
        }

        context?.let {
            amountText.setTextColor(ContextCompat.getColor(it, R.color.payout_red))
        }
    }
}
