/*
 * Runs the appeal request for one post. Any error thrown by the flow becomes an AppealFailed
 * state, and each emitted item goes to AppealResultCollector along with isRestriction and postId.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.catch

class AppealLoader(
    private val model: ProfileViewModel,
    private val postId: String,
    private val isRestriction: Boolean
) {
    suspend fun load() {
        model.appealContentUseCase(postId)
            .catch { model.viewState.updateState(ErrorClearReducer) }
            .collect(AppealResultCollector(model, isRestriction, postId))
    }
}
