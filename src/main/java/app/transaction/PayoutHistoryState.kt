/*
 * Immutable payout history state whose defaults mean no event, an empty list, no screen, and
 * loading more allowed.
 */
package app.transaction

import com.selvatec.android.data.CacheKeyScreensEnum

data class PayoutHistoryState(
    val eventName: PayoutHistoryEvent = PayoutHistoryEvent.None,
    val payoutHistoryList: List<TransactionDto> = listOf(),
    val currentScreen: CacheKeyScreensEnum = CacheKeyScreensEnum.None,
    val accessToLoadMore: Boolean = true
)
