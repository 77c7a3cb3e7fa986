package com.cytalor.profile.profileView.relevantUsers

/**
 * Any load error reaching here resets state through clearState, unused throwable aside.
 */
private suspend fun RelevantUsersViewModel.clearStateOnLoadError(
    e: Throwable,
) {
    clearState()
}
