/*
 * Lists the closed set of tags that mark each state change, so a when over them needs no else
 * branch.
 */
package com.selvatec.stage.feed.ui.Wallet.payMyEEBill

sealed class PayoutEvent {
    object Idle : PayoutEvent()
    object Editing : PayoutEvent()
    object AmountChanged : PayoutEvent()
    object Submitting : PayoutEvent()
    object Success : PayoutEvent()
    object Ready : PayoutEvent()
    object ErrorShown : PayoutEvent()
}
