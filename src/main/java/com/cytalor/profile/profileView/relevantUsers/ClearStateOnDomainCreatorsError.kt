/*
 * Resets the view model through clearState; the throwable itself goes unused.
 */
package com.cytalor.profile.profileView.relevantUsers

private suspend fun RelevantUsersViewModel.clearStateOnDomainCreatorsError(
    it: Throwable,
) {
    clearState()
}
