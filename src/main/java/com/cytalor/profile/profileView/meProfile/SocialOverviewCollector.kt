/*
 * Handles one social overview result. It first clears the cache's invalidate flag for the user's
 * social overview, then pushes a SocialOverviewStateUpdate for that resource into the view model's
 * state.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.social_overview.SocialOverviewMeDto
import com.selvatec.android.network.utils.Resource

internal class SocialOverviewCollector(
    private val model: ProfileViewModel
) : suspend (Resource<SocialOverviewMeDto>?) -> Unit {
    override suspend operator fun invoke(resource: Resource<SocialOverviewMeDto>?) {
        model.preferencesCache.invalidateMySocialOverview = false
        model.viewState.updateState(
            SocialOverviewStateUpdate(
                resource
            )
        )
    }
}
