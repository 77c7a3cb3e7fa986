/*
 * Handles one resource of flow posts. It clears the invalidate flag, converts the non-null feed
 * items to domain objects and keeps the first one per flowId. The result goes to the model.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import com.selvatec.android.network.utils.Resource

class FlowFeedMapper(
    private val model: ProfileViewModel,
    private val pageToken: String,
    private val refresh: Boolean
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        model.preferencesCache.invalidateRalreRixOnMyProfile = false
        val flowPostsDomain =
            (resource.data as RalreRixFeedDto?)?.feedItems?.mapNotNull { dto ->
                dto?.convertToRalreRixDomain()
            }?.distinctBy { it.flowId } ?: emptyList()
        // A non-empty pageToken marks the result as a later page. A missing continuation token is
        // passed on as an empty string.
        model.updateStateAfterHttpCall(
            flowPostsDomain,
            pageToken.isNotEmpty(),
            (resource.data as RalreRixFeedDto?)?.continuationToken ?: "",
            refresh
        )
    }
}
