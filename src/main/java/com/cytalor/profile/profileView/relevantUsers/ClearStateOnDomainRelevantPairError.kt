package com.cytalor.profile.profileView.relevantUsers

/**
 * Clears the whole view model state via clearState, ignoring the throwable passed.
 */
private suspend fun RelevantUsersViewModel.clearStateOnDomainRelevantPairError(
    e: Throwable,
) {
    clearState()
}
