/*
 * Implements the post actions by passing each call unchanged to the post repository. Social data
 * is the exception: it comes from the local social-data-feed use case as a flow.
 */
package com.selvatec.android.app.delegations.PostDelegation

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity

import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.GetLocallySocialDataFeedUseCase
import com.selvatec.android.app.delegations.ViewModelSearchSlice
import com.selvatec.android.app.repositories.postRepository.IPostRepository

class PostActionsDelegation(
    private val getLocallySocialDataFeedUseCase: GetLocallySocialDataFeedUseCase,
    private val repository: IPostRepository
):ViewModelSearchSlice(),IPostDelegation{

    /**
     * Left empty, so neither callback passed in is ever called by this class.
     */
    override fun afterInit(actions: () -> Unit, searchActions: suspend (keyword: String) -> Unit) {

    }

    override suspend fun getSocialData(postId: String, influencerId: String): Flow<FeedSocialDataDomainEntity?> {
        // The use case is invoked as a function, and its flow goes straight to the caller, who
        // collects it.
        return getLocallySocialDataFeedUseCase(postId, influencerId)
    }

    override suspend fun likePost(modelId: String) {
        repository.likePost(modelId)
    }

    override suspend fun unLikePost(modelId: String) {
        repository.unLikePost(modelId)
    }

    override suspend fun deleteSocialDataFeedOfAPost(postId: String) {
        repository.deleteSocialDataFeedOfAPost(postId)
    }

    override suspend fun didFollowOrUnfollow(userId: String, modelId: String,
                                             newDidFollow: Boolean, onErrorAction: (String?) -> Unit, action: () -> Unit) {
        // The completion action is wrapped in a new lambda that calls it, which has the same
        // effect.
        repository.didFollowOrUnfollow(userId, modelId,newDidFollow,onErrorAction,{action()})
    }

    override suspend fun didShare(userId: String, modelId: String) {
        repository.didShare(userId, modelId)
    }


}
