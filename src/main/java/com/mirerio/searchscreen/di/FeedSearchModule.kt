/*
 * Registers the feed search screen's dependencies with Koin. Both search view models are rebuilt
 * on every request and draw on shared app delegations. The citizens view model also uses three
 * friend use cases, and all three are handed the one repository singleton. Loading this module
 * also registers the hashtag and discovery search modules.
 */
package com.mirerio.searchscreen.di

import com.mirerio.searchscreen.discoveryAndCreators.PostsSearchViewModel
import com.mirerio.searchscreen.searchCitizens.SearchCitizensViewModel
import com.mirerio.searchscreen.searchCitizens.repository.ISearchFriendsRepo
import com.mirerio.searchscreen.searchCitizens.repository.SearchFriendsRepoImpl
import com.mirerio.searchscreen.searchCitizens.useCases.DismissUserSeachUseCase
import com.mirerio.searchscreen.searchCitizens.useCases.FetchSuggestedFriendsUseCaseFeedSearch
import com.mirerio.searchscreen.searchCitizens.useCases.SearchFriendsUseCase
import com.mirerio.searchscreen.searchTags.module.searchHashtagModule
import com.selvatec.android.app.commonCacheServices.CacheFriendSuggestionService
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.di.ACTION_BLOCKED_TAG
import org.koin.core.qualifier.named
import org.koin.dsl.module

val feedSearchModule = module {

    // The blocked-action tag is resolved here with no fallback, so creating this view model throws
    // unless a String named ACTION_BLOCKED_TAG is registered in the graph.
    factory {
        PostsSearchViewModel(
            get<GetProfileImpl>(),
            get<SearchCapableImpl>(),
            get<FollowUnFollowDelegationImpl>(),
            get<AddDeclineAcceptCancelDelegationImpl>(),
            get<String>(named(ACTION_BLOCKED_TAG))
        )
    }

    // Declared as a factory, so each injection gets a new view model. The profile, search, follow
    // and request delegations come from other modules, and the three friend use cases come from
    // the factories below.
    factory {
        SearchCitizensViewModel(
            get<GetProfileImpl>(),
            get<SearchCapableImpl>(),
            get<FetchSuggestedFriendsUseCaseFeedSearch>(),
            get<FollowUnFollowDelegationImpl>(),
            get<AddDeclineAcceptCancelDelegationImpl>(),
            get<DismissUserSeachUseCase>(),
            get<SearchFriendsUseCase>(),
            get<RequestsCachePreferences>(),
            get<IPreferencesCacheInteractor>(),
            get<DeleteCacheScreenItemUseCase>(),
            // Falls back to an empty tag when the named string can't be resolved
            try {
                get<String>(
                    named(ACTION_BLOCKED_TAG)
                )
            } catch (e: Exception) {
                ""
            }
        )
    }

    // Declared as a single, so every use case below shares one repository instance, together with
    // the ApiInteractor and suggestion cache service it was built with.
    single<ISearchFriendsRepo> {
        SearchFriendsRepoImpl(
            get<ApiInteractor>(), get<CacheFriendSuggestionService>()
        )
    }

    factory {
        FetchSuggestedFriendsUseCaseFeedSearch(
            get<ISearchFriendsRepo>()
        )
    }

    factory {
        DismissUserSeachUseCase(
            get<ISearchFriendsRepo>()
        )
    }

    factory {
        SearchFriendsUseCase(
            get<ISearchFriendsRepo>()
        )
    }

    // Through includes, loading feedSearchModule alone also loads the hashtag and discovery
    // definitions.
    includes(
        searchHashtagModule,
        discoveryModule
    )
}
