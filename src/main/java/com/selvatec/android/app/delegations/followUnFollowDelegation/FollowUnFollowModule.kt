/*
 * Koin module that wires the follow and unfollow delegation and the profile-post loading it sits
 * beside. Each declaration is a factory, so every get() builds a fresh instance and no object is
 * shared between consumers. FollowUnFollowDelegationImpl is built from the follow and unfollow use
 * cases, which both run on IOtherProfileActionsRepo over ApiInteractor. The profile-post use cases
 * run on IProfileActionsRepo, which uses two cache services over CacheStore and CacheKeyDao.
 * Dependencies are resolved lazily when get() is called, so declaration order does not matter, but
 * every requested type must exist somewhere in the loaded graph.
 */
package com.selvatec.android.app.delegations.followUnFollowDelegation

import com.google.gson.Gson
import com.selvatec.android.app.commonCacheServices.PendingRequestCountCacheServiceImpl
import com.selvatec.android.app.commonCacheServices.ProfilePostsCacheServiceImpl
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetPrivateProfilePostsUseCase
import com.selvatec.android.app.commonUseCases.profilePosts.GetPublicProfilePostsUseCase
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.repositories.otherProfileActions.IOtherProfileActionsRepo
import com.selvatec.android.app.repositories.otherProfileActions.OtherProfileActionsRepoImpl
import com.selvatec.android.app.repositories.profilePosts.IProfileActionsRepo
import com.selvatec.android.app.repositories.profilePosts.ProfileActionsRepoImpl
import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.ui.social.LikesSharesList.useCases.FollowLikeUseCase
import com.selvatec.android.ui.social.LikesSharesList.useCases.UnFollowLikeUseCase
import org.koin.dsl.module

val followUnFollowModule = module {

    /**
     * For - FollowLikeUseCase
     */
    factory {
        FollowLikeUseCase(
            get<IOtherProfileActionsRepo>(),
            get<ISocialDataRepository>()
        )
    }

    // Bound to the interface type, so consumers must request IOtherProfileActionsRepo rather than
    // the implementation class.
    factory<IOtherProfileActionsRepo> {
        OtherProfileActionsRepoImpl(
            get<ApiInteractor>()
        )
    }

    // Bound to the interface, while the two cache services it consumes are registered by their
    // concrete classes and must be requested that way.
    factory<IProfileActionsRepo> {
        ProfileActionsRepoImpl(
            get<ApiInteractor>(),
            get<PendingRequestCountCacheServiceImpl>(),
            get<ProfilePostsCacheServiceImpl>(),
            get<IPreferencesInteractor>()
        )
    }

    // Both cache services share the same Gson and CacheKeyDao lookups but are separate new
    // wrappers each time.
    factory {
        ProfilePostsCacheServiceImpl(
            get<Gson>(),
            get<CacheKeyDao>()
        )
    }

    factory {
        PendingRequestCountCacheServiceImpl(
            get<Gson>(),
            get<CacheKeyDao>()
        )
    }

    factory {
        GetPublicProfilePostsUseCase(
            get<IProfileActionsRepo>()
        )
    }

    factory {
        GetPrivateProfilePostsUseCase(
            get<IProfileActionsRepo>()
        )
    }

    // Takes the same two repositories as FollowLikeUseCase, passed in the same constructor order.
    factory {
        val repository = get<ISocialDataRepository>()
        val repo = get<IOtherProfileActionsRepo>()
        UnFollowLikeUseCase(
            repo,
            repository
        )
    }

    /**
     * For - FollowUnFollowDelegation
     */
    factory {
        FollowUnFollowDelegationImpl(
            get<FollowLikeUseCase>(),
            get<UnFollowLikeUseCase>(),
            get<DeleteCacheScreenItemUseCase>(),
            get<IPreferencesCacheInteractor>()
        )
    }

    // Needs no dependencies.
    factory { SearchCapableImpl() }
}
