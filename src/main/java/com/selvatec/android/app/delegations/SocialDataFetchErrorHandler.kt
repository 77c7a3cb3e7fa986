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
    private val stateAfterMainFeedLoad: ((RalreRixFeedState) -> RalreRixFeedState)?
) {
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        e: Throwable
    ) {
        // When a main-feed load's state was supplied, the error fields are set on that state, worked
        // out from the live one; otherwise the live state is used.
        model.ralreRixStateWrapper.updateState { currentState ->
            (stateAfterMainFeedLoad?.invoke(currentState) ?: currentState).copy(
                eventName = RalreRixEvent.ErrorMessage,
                message = R.string.error_something_wrong
            )
        }
        actionAfterStateChange()
    }
}
