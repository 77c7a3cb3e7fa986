/*
 * Packages a deferred call to the view model's recursiveFetchSocialData, fixing in advance the
 * state change and the follow-up action that call receives.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.CoroutineScope
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

internal class PrefetchSocialDataAction(
    private val model: RalreRixFeedCommonViewModel,
    private val stateAfterLoad: ((RalreRixFeedState) -> RalreRixFeedState)?,
    private val actionAfterStateChange: suspend () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) = model.recursiveFetchSocialData(
        stateAfterLoad,
        actionAfterStateChange
    )
}
