/*
 * Starts editing a flow post: it keeps the edited post's id, wraps the post's text in a new
 * RalreRixContent, and raises EditRalreRixInitialized.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.domain.RalreRixContent

class SetEditRalreRixData(val editFlowId:String,val editFlowText:String): (RalreRixState) -> RalreRixState {
    override
    operator fun invoke(state: RalreRixState): RalreRixState {
        return state.copy(
            eventName = RalreRixUploadEvent.EditRalreRixInitialized,
            editFlowId = editFlowId,
            editRalreRixContent = RalreRixContent(editFlowText)
        )
    }
}
