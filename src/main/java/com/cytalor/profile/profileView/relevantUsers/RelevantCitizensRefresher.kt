/*
 * Loads one page of citizens under the given policy, passing results to CitizensResponseCollector
 * and routing any flow exception to handleErrorResource.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.catch

internal suspend fun RelevantUsersViewModel.runRelevantCitizensRefresher(
    page: Int,
    pageSize: Int,
    policy: NetworkPolicy,
) {
    // requestId is read once, so the whole page request uses a single id.
    val id = requestId
    fetchCitizensPage(id, page, pageSize, policy)
        .catch {
            handleErrorResource(it)
        }.collect(CitizensResponseCollector(this@runRelevantCitizensRefresher, page))
}
