/*
 * Registers the friend-suggestion feature in Koin: the repository, cache service and use cases are
 * factories, and the view model is built from them plus delegations, preferences and cache helpers
 * bound in other modules. Each get() is resolved by type only when an instance is requested, so a
 * missing binding fails at runtime, not at startup.
 */
package com.selvatec.android.di

import com.selvatec.android.app.commonCacheServices.CacheFriendSuggestionService
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.friendSuggestionUseCase.FetchSuggestedFriendsUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.repositories.friendsSuggestion.FriendsSuggestionImpl
import com.selvatec.android.app.repositories.friendsSuggestion.IFriendsSuggestionRepo
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.ui.friendSuggestions.FriendsSuggestionViewModel
import com.selvatec.android.ui.friendSuggestions.useCases.DismissSuggestedUserUseCase
import com.selvatec.android.ui.friendSuggestions.useCases.SetContactSuggestionsPreferenceUseCase
import com.selvatec.android.ui.friendSuggestions.useCases.SetContactSyncingPreferenceUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val friendsSuggestionModule = module {
    // Binding to the interface makes requests for IFriendsSuggestionRepo receive
    // FriendsSuggestionImpl; as a factory, each injection gets a fresh instance with no shared
    // state.
    factory<IFriendsSuggestionRepo> { FriendsSuggestionImpl(get(), get()) }
    factory { CacheFriendSuggestionService(get(), get()) }
    factory { FetchSuggestedFriendsUseCase(get()) }
    factory { SetContactSyncingPreferenceUseCase(get()) }
    factory { SetContactSuggestionsPreferenceUseCase(get()) }
    factory { DismissSuggestedUserUseCase(get()) }
    // The viewModel scope ties the instance to the Android ViewModel lifecycle, so it outlives
    // configuration changes, unlike the factories above.
    viewModel {
        // Arguments are positional, so the explicit type parameters must keep the constructor's
        // parameter order.
        FriendsSuggestionViewModel(
            get<GetProfileImpl>(), get<SaveProfileUseCase>(), get<FetchSuggestedFriendsUseCase>(), get<SetContactSyncingPreferenceUseCase>(),
            get<SetContactSuggestionsPreferenceUseCase>(), get<DismissSuggestedUserUseCase>(), get<FollowUnFollowDelegationImpl>(), get<AddDeclineAcceptCancelDelegationImpl>(),
            get<DeleteCacheScreenItemUseCase>(), get<RequestsCachePreferences>(), get<IPreferencesCacheInteractor>(),
            // Falls back to an empty tag when the named string can't be resolved
            try {
                // Only a String registered under this qualifier matches; an unqualified String
                // binding is ignored.
                get<String>(named(ACTION_BLOCKED_TAG))
            } catch (e: Exception) {
                ""
            }
        )
    }
}
