/*
 * Registers Koin bindings for the friends list screen and its cache helpers. The view model pulls
 * every dependency from the container. The repository, cache-key view model and friends cache
 * service are factories, so each injection builds a new instance.
 */
package app.di5

import app.cachekey.CacheKeyViewModel
import app.friends.FriendsListViewModel
import app.friends.repository.FriendsRepository
import app.friends.repository.FriendsRepositoryImpl
import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import com.selvatec.android.di.ACTION_BLOCKED_TAG
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cacheModule = module {
    viewModel {
        FriendsListViewModel(
            getProfileImpl = get(),
            searchCapableImpl = get(),
            followUnFollowDelegationImpl = get(),
            addDeclineAcceptCancelDelegationImpl = get(),
            cacheKeyViewModel = get(),
            deleteCacheScreenItemUseCase = get(),
            iPreferencesCacheInteractor = get(),
            iPreferencesInteractor = get(),
            // falls back to an empty tag when the named string can't be resolved
            actionBlockedTagText = try { get(named(ACTION_BLOCKED_TAG)) } catch (e: Exception) { "" }
        )
    }

    // Bound to the FriendsRepository interface, so anything asking for that interface receives a
    // FriendsRepositoryImpl.
    factory<FriendsRepository> { FriendsRepositoryImpl(get(), get()) }

    factory { CacheKeyViewModel(get()) }

    factory { FriendsCacheServiceImpl(get(), get()) }
}
