/*
 * Events of the pending-requests list: GetData asks for the list; the others are one-shot results:
 * None once handled, ListLoaded a page loaded, BadgeReset no requests, ListUpdated the list
 * changed, StatusChanged a list set, Zeta the page set, Theta the page lowered, RequestChanged the
 * count lowered and ShowBadge the tab badge to show.
 */
package app.friends.pending

import com.selvatec.android.utils.BaseEvent

sealed class EventPending : BaseEvent {
    object GetData : EventPending()
    object None : EventPending()
    object ListLoaded : EventPending()
    object ListUpdated : EventPending()
    object StatusChanged : EventPending()
    object Zeta : EventPending()
    object Theta : EventPending()
    object RequestChanged : EventPending()
    object BadgeReset : EventPending()
    object ShowBadge : EventPending()
}
