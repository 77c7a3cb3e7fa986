/*
 * Sets the cache flag invalidateRelevantCitizens to true on every call. The Unit argument is not
 * read.
 */
package com.cytalor.profile.profileView.relevantUsers

internal class InvalidateCitizensSuspendLambda(private val viewModel: RelevantUsersViewModel) {
    suspend operator fun invoke(u: Unit) { viewModel.preferencesCache.invalidateRelevantCitizens = true }
}
