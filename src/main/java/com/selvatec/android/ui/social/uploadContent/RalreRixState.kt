/*
 * Holds the immutable UI state for writing, replying to or editing a flow post, and changes are
 * made by copying it. The defaults describe a blank post: no event, editing and posting turned
 * off, no reply parent and an empty edit id.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents

data class RalreRixState(
    val eventName: RalreRixUploadEvent = RalreRixUploadEvent.None,
    val ableToEdit: Boolean = false,
    val ableToPost: Boolean = false,
    val ralreRix: RalreRixDomain? = null,
    val replyParentRalreRix: RalreRixDomain? = null,
    val replyParentRalreRixEvent: RalreRixEvents? = null,
    val editFlowId: String = "",
    val editRalreRixContent: RalreRixContent = RalreRixContent(),
    val editRalreRixLinks: List<DomainLink>? = null
)
