/*
 * Discards the throwable and resets the view model through clearState.
 */
package com.cytalor.profile.profileView.relevantUsers

private suspend fun RelevantUsersViewModel.clearStateOnMyCreatorsError(
    e: Throwable,
) {
    clearState()
}
