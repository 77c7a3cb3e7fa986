/*
 * Registers Koin bindings for the friends list screen and its cache helpers. The view model pulls
 * every dependency from the container. The friends-list use case and the friends cache service
 * are factories, so each injection builds a new instance.
 */
package app.di5

import app.friends.FriendsListViewModel
import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import com.selvatec.android.di.ACTION_BLOCKED_TAG
import friendslist.FriendsListUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cacheModule = module {
    viewModel {
        FriendsListViewModel(
            getProfileImpl = get(),
            searchFunctions = get(),
            followDelegation = get(),
            addDeclineAcceptCancelDelegationImpl = get(),
            getFriendsListUseCase = get(),
            deleteCacheKeyItemUseCase = get(),
            preferencesCacheInteractor = get(),
            preferencesInteractor = get(),
            // falls back to an empty tag when the named string can't be resolved
            actionBlockedString = try { get(named(ACTION_BLOCKED_TAG)) } catch (e: Exception) { "" }
        )
    }

    factory { FriendsListUseCase(get(), get()) }

    factory { FriendsCacheServiceImpl(get(), get()) }
}
