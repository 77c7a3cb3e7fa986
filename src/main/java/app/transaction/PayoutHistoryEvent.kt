/*
 * What the payout history screen reacts to after each load.
 */
package app.transaction

enum class PayoutHistoryEvent { None, Empty, Error, ItemsLoaded, LoadMore, HideShimmer }
