/*
 * Suspending job that forwards its stored error message to the view model's sendError when it is
 * invoked.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.CoroutineScope

internal class RelevantUsersSendErrorJob(
    private val viewModel: RelevantUsersViewModel,
    private val errorMessage: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(errorMessage)
    }
}
