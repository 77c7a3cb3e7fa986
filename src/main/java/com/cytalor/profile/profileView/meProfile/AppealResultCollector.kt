/*
 * Handles each completion emitted by the appeal flow. It invalidates the cached own-profile posts,
 * marks the state as appealed for postId, then records the appeal against that post. isRestriction
 * chooses the record: a report decision (RestrictionAppealed) or a moderation decision
 * (RejectionAppealed).
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import kotlinx.coroutines.flow.FlowCollector

class AppealResultCollector(
    private val model: ProfileViewModel,
    private val isRestriction: Boolean,
    private val postId: String
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) { handleAppealResult() }

    private suspend fun handleAppealResult() {
        model.preferencesCache.invalidateCacheMyProfilePosts()
        model.viewState.updateState(AppealedStateReducer(postId))
        if (isRestriction) {
            model.updateReportDecision(postId, ReportDecision.RestrictionAppealed)
        } else {
            model.updateModerationDecision(postId, ModerationDecision.RejectionAppealed)
        }
    }
}
