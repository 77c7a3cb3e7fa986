/*
 * Acts as a catch handler that does not inspect the error or emit anything. It fetches the profile
 * feed page again with the same profile id, network policy and refresh flag.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.FlowCollector

class CacheRetryHandler(private val model: ProfileViewModel, private val profileId: String, private val policy: NetworkPolicy, private val refresh: Boolean) {
    suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        model.fetchProfileFeedPage(profileId, policy, refresh)
    }
}
