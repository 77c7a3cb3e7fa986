/*
 * Holds one transaction's display fields, all nullable, plus the pages and currentPage counts used
 * for paging a list.
 */
package app.transaction

data class TransactionDto(
    val type: String?,
    val date: String?,
    val amount: String?,
    val avatarUrl: String?,
    val recipientName: String?,
    val transactionId: String?,
    val transactionStatus: Int?,
    val action: Int?,
    val isPaidOut: Boolean?,
    val pages: Int?,
    val currentPage: Int?
)
