/*
 * Loads a page of the user's public profile posts. The state is first set to loading, then the use
 * case's flow is collected: each resource goes to ResourceCollector, and an upstream error becomes
 * the error state through LoadErrorHandler.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.extension.nullable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class LoadPublicPostsCoroutine(
    private val model: ProfileViewModel,
    private val continuationToken: String,
    private val policy: NetworkPolicy,
    private val refresh: Boolean
) {

    suspend fun CoroutineScope.run() {

        model.viewState.updateState(ResetStateUpdater)

        // catch sits before collect, so it handles only upstream errors. Exceptions thrown inside
        // ResourceCollector's processing propagate to the caller.
        model.getPublicProfilePostsUseCase
            .invoke(
                model.preferences.influencerId.nullable(),
                continuationToken,
                model.getITEM_INCREMENT(),
                policy
            )
            .catch(LoadErrorHandler(model))
            .collect(ResourceCollector(model, refresh))
    }
}
