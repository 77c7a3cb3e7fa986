/*
 * Collector for the delete flow. Each Unit it receives refetches the same post by id through
 * fetchSinglePost.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadCollector(
    private val model: ProfileViewModel,
    private val postId: String
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.fetchSinglePost(postId)
    }
}
