/*
 * Holds a stateless reducer, kept as a single object because it takes no arguments, that sets the
 * ErrorMessage event and the generic error string resource on the feed state.
 */
package com.selvatec.android.app.delegations

import com.welledor.sdk.AppResources
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

internal object RalreRixFeedCommonViewModelUpdateStateWithErrorMessage1 :
    (RalreRixFeedState) -> RalreRixFeedState {

    /**
     * Every other field, isLoading included, keeps its value.
     */
    override fun invoke(state: RalreRixFeedState) = state.copy(
        eventName = RalreRixEvent.ErrorMessage,
        message = AppResources.string.error_something_wrong
    )

}
