/*
 * A reducer that stores whether the flow post may be posted and resets the upload event to None.
 */
package com.selvatec.android.ui.social.uploadContent

class SetAbleToPostFlowUpdate(private val ableToPost: Boolean) : (RalreRixState) -> RalreRixState {
    override fun invoke(state: RalreRixState) : RalreRixState {
        return state.copy(
            eventName = RalreRixUploadEvent.None,
            ableToPost = ableToPost
        )
    }
}
