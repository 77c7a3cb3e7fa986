/*
 * Loads the user's social overview. Each emission is handed to SocialOverviewHandler, and errors
 * are logged through SocialOverviewErrorHandler.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class SocialOverviewCoroutine(private val policy: NetworkPolicy, private val model: ProfileViewModel) {

    suspend fun CoroutineScope.run() {
        var networkPolicy = policy
        // A Network policy or a true invalidate flag resets the overview first and forces a
        // network fetch. With any other policy and a false or null flag, the given policy is kept.
        if (networkPolicy == NetworkPolicy.Network || model.preferencesCache.invalidateMySocialOverview == true) {
            collectItems(model)
            networkPolicy = NetworkPolicy.Network
        }

        model.socialOverviewMeUseCase
            .getSocialOverview(CacheKeyScreensEnum.MySocialOverview, networkPolicy)
            .catch(SocialOverviewErrorHandler())
            .collectLatest(SocialOverviewCollector(model))
    }
}
