/*
 * Marks creator data as stale by setting two cache flags to true on each call.
 */
package com.cytalor.profile.profileView.relevantUsers

internal class InvalidateCreatorsSuspendLambda(private val viewModel: RelevantUsersViewModel) {
    suspend operator fun invoke(u: Unit) {
        viewModel.preferencesCache.invalidateCreatorsSuggestions = true
        // Both flags are set together. The Unit argument is ignored.
        viewModel.preferencesCache.invalidateRelevantCreators = true
    }
}
