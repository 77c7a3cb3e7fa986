/*
 * Suspend block that gets the posts flow from the view model's use case and collects it with a
 * PostsCollector, suspending until that flow ends.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.CoroutineScope

class CollectStateFlow(private val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val posts = viewModel

            .getAllLocalPostsUseCase

            .invoke()

        posts.collect(PostsCollector(viewModel = viewModel))
    }
}
