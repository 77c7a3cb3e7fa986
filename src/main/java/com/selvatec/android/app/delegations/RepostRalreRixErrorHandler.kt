/*
 * On any repost failure, sets the view model's error message state, whatever the thrown error or
 * collector is.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.ralreRix.RepostedRalreRixDto
import kotlinx.coroutines.flow.FlowCollector

internal class RepostRalreRixErrorHandler(private val model: RalreRixFeedCommonViewModel) {
    suspend operator fun invoke(collector: FlowCollector<RepostedRalreRixDto>, e: Throwable) {
        model.updateStateWithErrorMessage()
    }
}
