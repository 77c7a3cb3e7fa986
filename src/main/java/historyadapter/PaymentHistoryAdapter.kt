/*
 * The rows of the payout history: PayPal payouts and bill credits, withdrawals, deposits from the
 * platform, and every other kind as a payout row.
 */
package historyadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.transaction.TransactionDto
import app.transaction.TransactionKeys
import app.transaction.TransactionType
import com.welledor.sdk.R
import history.PayPalViewHolder
import history.PayoutViewHolder
import history.PlatformViewHolder
import history.TransactionViewHolder
import history.WithdrawalViewHolder

/**
 * Keeps its own list of transactions. Every row inflates item_payment_history, and the view type
 * only chooses which holder binds it.
 */
class PaymentHistoryAdapter(private val context: Context) : RecyclerView.Adapter<TransactionViewHolder>() {
    private val items = mutableListOf<TransactionDto>()

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /** A next page comes as the whole list so far: the rows past those shown are added. */
    fun addAll(list: List<TransactionDto>) {
        // With 20 rows shown and a 30-item list arriving, drop(20) adds items 21 to 30 and
        // notifies an insertion of 10 at position 20. A list no longer than the rows shown adds
        // nothing and notifies an empty range.
        val start = items.size
        items.addAll(list.drop(start))
        notifyItemRangeInserted(start, items.size - start)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            // The checks run in order. A PayPal or credited type wins over the action, so such a
            // withdrawal still gets a PayPal row. Anything unmatched becomes a payout row.
            item.type == TransactionKeys.payPalKey() || item.type == TransactionKeys.creditedKey() -> PAYPAL
            item.action == TransactionType.Withdrawal.code -> WITHDRAWAL
            item.action == TransactionType.Deposit.code -> PLATFORM
            else -> PAYOUT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_payment_history, parent, false)
        return when (viewType) {
            PAYPAL -> PayPalViewHolder(view)
            WITHDRAWAL -> WithdrawalViewHolder(view)
            PLATFORM -> PlatformViewHolder(view)
            else -> PayoutViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) = holder.bind(items[position])

    /**
     * View type codes. onCreateViewHolder maps any value it doesn't recognise to a payout holder.
     */
    private companion object {
        const val PAYPAL = 1
        const val WITHDRAWAL = 2
        const val PLATFORM = 3
        const val PAYOUT = 4
    }
}
