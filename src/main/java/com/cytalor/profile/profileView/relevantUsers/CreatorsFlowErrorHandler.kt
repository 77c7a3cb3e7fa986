/*
 * Receives a Throwable and leaves the view model's state exactly as it was.
 */
package com.cytalor.profile.profileView.relevantUsers

private suspend fun RelevantUsersViewModel.creatorsFlowErrorHandler(
    it: Throwable
) {
    // Errors of this flow are ignored.
}
