/*
 * Handles events from the flow posts feed in two steps. Moderation requests and share events first
 * get their own handling, and after that every event, including those two, is passed to the
 * gallery's actOnEvent.
 */
package com.cytalor.profile.profileView.meProfile.views

import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents

/**
 * Handles [RalreRixEvents] dispatched from the flow-posts feed.
 */
internal class RalreRixEventHandler(
    private val gallery: ProfileGallery,
) : (RalreRixEvents) -> Unit {
    override fun invoke(event: RalreRixEvents) {
        when (event) {
            is RalreRixEvents.OpenModerationBottomSheet -> {
                // The ids, the reply id and both decisions are passed straight from the event to
                // the moderation sheet.
                gallery.showModerationSheet(
                    event.id,
                    event.effectiveId,
                    event.replyId,
                    event.moderationDecision,
                    event.reportDecision,
                )
            }

            is RalreRixEvents.ShareRalreRix -> {
                // Records which flow post is being shared on the profile view model.
                gallery.profileViewModel.setSharedRalreRix(event.id)
            }

            else -> Unit
        }

        // This runs after the when for every event type.
        gallery.actOnEvent(event)
    }
}
