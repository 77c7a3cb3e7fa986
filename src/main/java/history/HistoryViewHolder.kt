/*
 * Base row holder for the transaction history list; it looks up the shared row views once. bind
 * fills the primary text through the subclass's bindPrimary, then the date, then the icon.
 * Subclasses use the exposed text views and the context, which is held weakly so the holder does
 * not keep it alive.
 */
package history

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.transaction.TransactionDto
import app.transaction.TransactionUtils
import com.welledor.sdk.R
import com.selvatec.android.app.Interactors
import com.selvatec.android.extension.safeSetImageResource
import java.lang.ref.WeakReference

abstract class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val actionText: AppCompatTextView
    private val dateText: AppCompatTextView
    val transactionIdText: AppCompatTextView
    val statusText: AppCompatTextView
    private val actionIcon: AppCompatImageView
    val amountText: AppCompatTextView
    val destinationText: AppCompatTextView
    /**
     * Because the reference is weak, context can return null once the context is gone, and callers
     * must handle that.
     */
    private val contextRef = WeakReference(itemView.context)

    init {
        actionText = itemView.findViewById(R.id.text_action)
        dateText = itemView.findViewById(R.id.text_date)
        transactionIdText = itemView.findViewById(R.id.text_transaction_id)
        statusText = itemView.findViewById(R.id.text_transaction_status)
        actionIcon = itemView.findViewById(R.id.image_action_icon)
        amountText = itemView.findViewById(R.id.text_amount)
        destinationText = itemView.findViewById(R.id.text_destination)
    }

    val context: Context?
        get() = contextRef.get()

    protected open fun bind(historyItem: TransactionDto) {
        bindPrimary(historyItem)
        bindDate(historyItem)
        bindIcon(historyItem)
    }

    protected abstract fun bindPrimary(historyItem: TransactionDto)

    protected open fun bindIcon(historyItem: TransactionDto) {
        // A null or empty avatar URL falls back to a bundled icon chosen by transaction type;
        // otherwise the avatar is loaded as a circular image.
        if (historyItem.avatarUrl.isNullOrEmpty()) {
           actionIcon.safeSetImageResource(TransactionUtils.iconResourceOf(historyItem.type))
           return
        }
        Interactors.glide.loadCircleImage(historyItem.avatarUrl, actionIcon, true)
    }

    protected fun bindDate(historyItem: TransactionDto) {
        dateText.setText(historyItem.date)
    }
}
