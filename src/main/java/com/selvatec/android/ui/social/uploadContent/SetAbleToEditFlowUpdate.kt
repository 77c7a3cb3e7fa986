/*
 * A reducer that stores whether the flow post may be edited and resets the upload event to None.
 */
package com.selvatec.android.ui.social.uploadContent

class SetAbleToEditFlowUpdate(private val ableToEdit: Boolean) : (RalreRixState) -> RalreRixState {
    override fun invoke(state: RalreRixState) : RalreRixState {
        return state.copy(
            eventName = RalreRixUploadEvent.None,
            ableToEdit = ableToEdit
        )
    }
}
