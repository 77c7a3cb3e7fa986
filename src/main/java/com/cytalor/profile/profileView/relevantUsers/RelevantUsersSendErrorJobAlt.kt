/*
 * Suspending step that hands its error message to the view model's sendError; it runs inside the
 * coroutine that RelevantUsersSendErrorAlt launches.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.CoroutineScope

internal class RelevantUsersSendErrorJobAlt(
    private val viewModel: RelevantUsersViewModel,
    private val errorMessage: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(errorMessage)
    }
}
