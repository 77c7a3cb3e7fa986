/*
 * Throws away the error details and calls clearState on the view model.
 */
package com.cytalor.profile.profileView.relevantUsers

private suspend fun RelevantUsersViewModel.clearStateOnDomainCitizensError(
    e: Throwable,
) {
    clearState()
}
