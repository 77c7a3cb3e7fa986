package com.selvatec.stage.feed.ui.Wallet

/**
 * Immutable wallet screen state whose money totals are preformatted strings defaulting to "0.00",
 * with errorString starting at -1 and loadFinished false.
 */
data class WalletUiState(
    val supportedCountry: Boolean = false,
    val firstTime: Boolean = true,
    val availableTotal: String = "0.00",
    val pendingTotal: String = "0.00",
    val earnedTotal: String = "0.00",
    val donatedTotal: String = "0.00",
    val pledgeTotal: String = "0.00",
    val loadFinished: Boolean = false,
    val event: WalletEvent = WalletEvent.Resume,
    val errorString: Int = -1
)
