/*
 * Adds amount colouring, a reference number and a status to the shared history row. bind runs the
 * base binding first, including bindPrimary, then picks the amount colour from the action code,
 * and finally writes the reference and status.
 */
package history

import android.view.View
import app.transaction.TransactionDto
import app.transaction.TransactionKeys
import app.transaction.TransactionStatus
import app.transaction.TransactionType
import com.welledor.sdk.R
import androidx.core.content.ContextCompat

abstract class TransactionViewHolder(itemView: View) : HistoryViewHolder(itemView) {
    private val defaultStatusColors by lazy { statusText.textColors }
    public override fun bind(item: TransactionDto) {
        super.bind(item)
        // Deposit and Deposited codes colour the amount green, and every other action colours it
        // red. For Deposit, the platform type gets a fixed label and the recipient type gets the
        // recipient name. Other types keep the destination that bindPrimary set.
        when (item.action) {
            TransactionType.Deposit.code -> {
                amountText.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.payout_green_2
                    )
                )

                when (item.type) {
                    TransactionKeys.platformKey() -> destinationText.setText("ExampleApp")
                    TransactionKeys.recipientKey() -> destinationText.setText(item.recipientName)
                }

            }
            TransactionType.Deposited.code -> {
                amountText.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.payout_green_2
                    )
                )
            }
            else -> {
                amountText.setTextColor(ContextCompat.getColor(context!!, R.color.payout_red))
            }
        }

        bindReference(item)
        bindStatus(item)
    }

    protected fun bindReference(item: TransactionDto) {
        // For example, a transactionId of 123 shows as #123.
        transactionIdText.text = "#%s".format(item.transactionId)
    }

    protected fun bindStatus(item: TransactionDto) {
        // A null status or a missing context sets the status text to null.
        statusText.text = item.transactionStatus?.let { context?.getString(it) }
        val defaultColors = defaultStatusColors
        if (TransactionStatus.Failed.name == item.transactionStatus?.let { context?.getString(it) } && context != null){
            statusText.setTextColor(ContextCompat.getColor(context!!, R.color.payout_red))
        } else {
            statusText.setTextColor(defaultColors)
        }
    }
}
