/*
 * Wires the hashtag feed screen into Koin by registering the repository, a cache service, two use
 * cases and the comment-sending use case so the view model definition can build its constructor
 * arguments with get(). Each get() resolves by the parameter's declared type, so every dependency
 * must be bound here or in an included module, or creation fails at runtime.
 */
package com.mirerio.searchscreen.hashtagFeed.di

import com.mirerio.searchscreen.hashtagFeed.HashTagFeedViewModel
import com.mirerio.searchscreen.hashtagFeed.repo.FeedItemsMainCacheServiceImpl
import com.mirerio.searchscreen.hashtagFeed.repo.HashtagFeedRepoImpl
import com.mirerio.searchscreen.hashtagFeed.repo.IHashtagFeedRepo
import com.mirerio.searchscreen.hashtagFeed.useCases.GetFlowsHashtagUseCase
import com.mirerio.searchscreen.hashtagFeed.useCases.GetHashtagFeedUseCase
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.ui.social.comments.di.commentsPostModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val hashtagModule = module{
    // Makes the comment-module bindings resolvable from definitions in this module.
    includes(commentsPostModule)


    factory {
        SendCommentUseCase(get())
    }

    // interface
    single<IHashtagFeedRepo> {
        // Single instance reused everywhere, bound only as IHashtagFeedRepo, so requests for the
        // concrete class won't match it.
        HashtagFeedRepoImpl(get(), get())
    }

    // Factories build a fresh instance on every get().
    factory {
        FeedItemsMainCacheServiceImpl(get(),get())
    }

    //use cases
    factory {
        GetHashtagFeedUseCase(get())
    }
    factory {
        GetFlowsHashtagUseCase(get())
    }

    // view models
    viewModel {
        // The named qualifier selects the MentionDetailsDTO binding; an unqualified get() would
        // miss it.
        HashTagFeedViewModel(
            postActionsDelegation = get(),
            getSocialDataFeedDelegateImple = get(),
            getHashtagFeedUseCase = get(),
            deleteCacheKeyItemUseCase = get(),
            deletePostUseCase = get(),
            preferencesCache = get(),
            flowVMDelegImpl = get(),
            getSocialDataRalreRix = get(),
            deleteSocialDataOfFlowPosts = get(),
            unlikeRalreRixUseCase = get(),
            likeARalreRixUseCase = get(),
            repostRalreRix = get(),
            unrepostRalreRix = get(),
            preferences = get(),
            getProfileImpl = get(),
            getFlowsHashtag = get(),
            sendCommentUseCase = get(),
            dataShareViewModel = get(named(SharedDataName.MentionDetailsDTO)),
        )
    }
}
