/*
 * On this error the throwable is dropped and clearState resets everything.
 */
package com.cytalor.profile.profileView.relevantUsers

private suspend fun RelevantUsersViewModel.clearStateOnMyRelevantPairError(
    e: Throwable,
) {
    clearState()
}
