/*
 * Declares a Koin module that wires up the screen showing another user's profile. It pulls in the
 * app-wide and comment-post modules, then registers use cases, cache services, prefetchers, the
 * profile repository and OtherProfileViewModel. Each get() is resolved by the constructor
 * parameter's type only when the definition is requested, so nothing is built until a consumer
 * asks for it. Factory definitions hand out a new instance on every request, while the two single
 * definitions are shared by every consumer.
 */
package com.selvatec.android.ui.social.profile.profileView.otherUserProfile

import app.cache.services.SocialOverviewUserCacheService
import app.cache.services.UserProfileCacheService
import app.di7.AppModules
import app.calsaro.CalsaRoViewModel
import app.feed2.OtherProfileViewModel
import app.friends2.MutualFollowingsDataSource
import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import app.friends2.MutualFollowingsRepository
import app.network.profile.ProfileRepository
import app.network.profile.UserProfileRepositoryImpl
import app.profile.ProfileQueryUseCase
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.otherProfileActions.BlockActionUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetPublicProfilePostsUseCase
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefecherImpl
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.di.ACTION_BLOCKED_TAG
import com.selvatec.android.ui.social.comments.di.commentsPostModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.profile.usecase.GetOtherProfileUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.GetFlowPostsOnProfileWithCacheUseCase
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import prefetching.PrefetchVideosOrImagesDelegate
import socialdatafeed.SocialDataFeedDelegate

val userProfileModule = module {

    // The included modules supply the definitions that the get() calls below need but this module
    // does not declare. Without them, resolving those parameters fails when the instance is
    // requested.
    includes(AppModules.module,commentsPostModule)


    // As a factory, each injection receives its own use case instance rather than a shared one.
    factory {
        SendCommentUseCase(get())
    }
    factory {
        GetOtherProfileUseCase(get())

    }



    // Bound to the ProfileRepository type and kept as one shared instance, so every consumer
    // asking for ProfileRepository gets the same UserProfileRepositoryImpl.
    single<ProfileRepository> {
        UserProfileRepositoryImpl(
            get(), get(), get()
        )
    }

    factory {
        BlockActionUseCase(
            repo = get()
        )
    }


    factory {
        GetPublicProfilePostsUseCase(repo = get())
    }




    factory { ProfileQueryUseCase(repository = get()) }
    factory {
        ImageVideoPrefecherImpl()
    }
    factory {
        PrefetchVideosOrImagesDelegate(get<ImageVideoPrefecherImpl>())
    }

    factory {
        UserProfileCacheService(
            gson = get(),
            dao =get()
        )
    }

    factory {
        SocialDataFeedDelegate(get<SocialDataFeedPrefetchDelegateImpl>())
    }

    factory {
        SocialOverviewUserCacheService(
            gson = get(),
            dao = get()
        )
    }
    // Single, so every consumer shares one GetFlowPostsOnProfileWithCacheUseCase instance.
    single {
        GetFlowPostsOnProfileWithCacheUseCase(
            repo = get()
        )
    }

    factory<MutualFollowingsDataSource> { MutualFollowingsRepository(get(), get()) }
    factory { FriendsCacheServiceImpl(get(), get()) }
    viewModel { CalsaRoViewModel(get(), get()) }

    // Built anew on each request. The four leading positional get() calls are matched to
    // constructor parameters by type, and the named arguments after them may come in any order.
    // The mention details parameter uses a named qualifier, so only the definition registered
    // under SharedDataName.MentionDetailsDTO is chosen, not any other of that type.
    factory {
        OtherProfileViewModel(
            get(),
            get(),
            get(),
            get(),
            postDelegationImpl = get(),
            getSocialDataFeedDelegateImple = get(),
            followDelegation = get(),
            deleteCacheKeyItemUseCase = get(),
            getPrivateProfilePostsUseCase = get(),
            getPublicProfilePostsUseCase = get(),
            blockActionUseCase = get(),
            deleteCacheUseCase = get(),
            preferencesCacheInteractor = get(),
            prefetchingVideosOrImages = get(),
            preferencesInteractor = get(),
            glide = get(),
            tempAnthemHolder =get(),
            deleteDataWhenUserAcceptsAFriendRequest = get(),
            deleteDataWhenUserUnfriendOther = get(),
            getOtherFlowPostsUseCase =get(),
            flowVMDelegImpl = get(),
            // Falls back to an empty tag when no such qualified string is registered
            actionBlockedString = try{
                get(qualifier = named(ACTION_BLOCKED_TAG))
            }catch (e:Exception){ "" },
            deleteSocialDataOfFlowPosts = get(),
            getSocialDataRalreRix = get(),
            unAlikeRalreRix= get(),
            likeARalreRix= get(),
            deleteFlowPostsAndSocialDataByInfluencerId = get(),
            sendCommentUseCase = get(),
            dataShareViewModel = get(named(SharedDataName.MentionDetailsDTO)),
            repostRalreRix = get(),
            unrepostRalreRix = get()

        )
    }
}
