/*
 * One-shot events of the pending-requests list: None once handled, Beta a page loaded, Kappa no
 * requests, Gamma the list changed, Epsilon a list set, Zeta the page set, Theta the page lowered
 * and Iota the count lowered.
 */
package app.friends.pending

sealed class PendingEvent {
    object None : PendingEvent()
    object Beta : PendingEvent()
    object Gamma : PendingEvent()
    object Epsilon : PendingEvent()
    object Zeta : PendingEvent()
    object Theta : PendingEvent()
    object Iota : PendingEvent()
    object Kappa : PendingEvent()
}
