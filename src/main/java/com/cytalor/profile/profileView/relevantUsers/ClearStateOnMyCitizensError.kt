/*
 * Ignores the given throwable and resets view model state with clearState.
 */
package com.cytalor.profile.profileView.relevantUsers

private suspend fun RelevantUsersViewModel.clearStateOnMyCitizensError(
   it: Throwable
) {
    clearState()
}
