/*
 * Binds a platform row with the action string, the locale-formatted amount and a fixed destination
 * label. Colour, reference and status come from TransactionViewHolder.bind.
 */
package history

import android.view.View
import app.transaction.TransactionDto
import com.selvatec.android.extension.formatNumberBasedOnLocaleSmallestDenominator

class PlatformViewHolder(itemView: View) : TransactionViewHolder(itemView) {
    override fun bindPrimary(historyItem: TransactionDto) {
        actionText.setText(historyItem.action?.let { itemView.context.getString(it) })
        when (historyItem.type) {
        }
        amountText.text = historyItem.amount?.let { it.formatNumberBasedOnLocaleSmallestDenominator() }
        destinationText.setText("ExampleApp")
    }
}
