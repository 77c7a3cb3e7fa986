/*
 * Handles a failed social-data fetch by marking the feed state with an error event and a generic
 * error message, then running the follow-up action.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector
import com.welledor.sdk.R
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

internal class SocialDataFetchErrorHandler(
    private val model: RalreRixFeedCommonViewModel,
    private val actionAfterStateChange: suspend () -> Unit,
    private val stateAfterMainFeedLoad: RalreRixFeedState?
) {
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        e: Throwable
    ) {
        // When a main-feed snapshot was supplied, the error fields are set on that snapshot, not
        // on the live state; otherwise the live state is used.
        model.ralreRixStateWrapper.updateState { currentState ->
            (stateAfterMainFeedLoad ?: currentState).copy(
                eventName = RalreRixEvent.ErrorMessage,
                message = R.string.error_something_wrong
            )
        }
        actionAfterStateChange()
    }
}
