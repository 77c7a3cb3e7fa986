/*
 * Runs fetchWithPolicy under the RelevantCitizen screen key, then streams getRelevantCitizensFor
 * results into ResourceCollector; any exception from that flow clears the view model state
 * instead.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.catch

internal suspend fun RelevantUsersViewModel.runRelevantCitizensLoader(policy: NetworkPolicy) {
    fetchWithPolicy(policy, CacheKeyScreensEnum.RelevantCitizen.name)
    getRelevantCitizensFor(policy)
        .catch {
            clearState()
        }.collect(ResourceCollector(this@runRelevantCitizensLoader))
}
