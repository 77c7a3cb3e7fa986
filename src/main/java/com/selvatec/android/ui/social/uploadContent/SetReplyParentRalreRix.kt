/*
 * Prepares a reply by storing the parent RalreRixDomain in the flow post state and raising
 * ReplyRalreRixInitialized.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.domain.RalreRixDomain

class SetReplyParentRalreRix(private val domain: RalreRixDomain): (RalreRixState) -> RalreRixState {
    override
    operator fun invoke(state: RalreRixState): RalreRixState {
        return state.copy(eventName = RalreRixUploadEvent.ReplyRalreRixInitialized,replyParentRalreRix = domain)
    }
}
