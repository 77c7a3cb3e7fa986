/*
 * Suspending job, invoked from RelevantUsersSendErrorThird, that passes its error message on to
 * the view model's sendError.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.CoroutineScope

internal class RelevantUsersSendErrorJobThird(
    private val viewModel: RelevantUsersViewModel,
    private val errorMessage: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(errorMessage)
    }
}
