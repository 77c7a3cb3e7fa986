/*
 * Turns each Unit emission into a profile feed page fetch, forwarding the user id, network policy
 * and refresh flag fixed at construction.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector
import com.selvatec.android.data.NetworkPolicy

internal class UpdateCollector(
    private val viewModel: ProfileViewModel,
    private val userId: String,
    private val networkPolicy: NetworkPolicy,
    private val refresh: Boolean
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.fetchProfileFeedPage(userId, networkPolicy, refresh)
    }
}
