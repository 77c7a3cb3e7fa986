/*
 * Names the one-shot UI events carried in PayMeNowState.eventName. The activity acts on
 * ShowAmountError, ShowErrorToastEvent, NavigateToPaypalEvent and CloseEvent, and ignores the
 * rest.
 */
package com.selvatec.stage.feed.ui.Wallet.payMeNow

sealed class PayMeNowEvent {
    object IdleEvent : PayMeNowEvent()

    object InitialEvent : PayMeNowEvent()

    object RetryEvent : PayMeNowEvent()

    object RefreshEvent : PayMeNowEvent()

    object SubmitEvent : PayMeNowEvent()

    object NavigateToPaypalEvent : PayMeNowEvent()

    object ShowErrorToastEvent : PayMeNowEvent()

    object ShowAmountError : PayMeNowEvent()

    object CloseEvent : PayMeNowEvent()
}
