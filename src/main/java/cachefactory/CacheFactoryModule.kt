/*
 * Koin module that supplies the pending-requests view model and the cache repositories behind it.
 * Every binding except the view model is a factory, so each get() builds a new instance. Resolving
 * CacheRepository builds an ApiRepository, and that in turn builds a CacheKeyRepository, so
 * nothing in this chain is shared between callers.
 */
package cachefactory

import com.selvatec.android.di.ACTION_BLOCKED_TAG
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.friends.pending.PendingRequestsViewModel
import requestsdata.ApiRepository
import requestsdata.ApiRepositoryImpl
import requestsdata.CacheKeyRepository
import requestsstate.CacheRepository
import requestsstate.RelevantUsersState

val cacheFactoryModule = module {
    viewModel<PendingRequestsViewModel> {
        PendingRequestsViewModel(
                followUnFollowDelegationImpl = get(),
                addDeclineAcceptCancelDelegationImpl = get(),
                cacheRepository = get(),
                deleteCacheScreenItemUseCase = get(),
                relevantUsersState = get(),
                iPreferencesCacheInteractor = get(),
                iPreferencesInteractor = get(),
                // Falls back to an empty tag when the named string cannot be resolved
                actionBlockedTag = try {
                    // Looks up a String registered under the ACTION_BLOCKED_TAG qualifier; an
                    // unqualified String binding would not match.
                    get<String>(named(ACTION_BLOCKED_TAG))
                } catch (ex: Exception) {
                    ""
                }
        )
    }

    // The interface and the implementation are registered separately, so a request for either type
    // builds its own ApiRepositoryImpl and the two never share an instance.
    factory<ApiRepository> { ApiRepositoryImpl(apiInteractor = get(), cacheKeyRepository = get()) }
    factory<ApiRepositoryImpl> { ApiRepositoryImpl(apiInteractor = get(), cacheKeyRepository = get()) }

    factory<CacheRepository> { CacheRepository(apiRepository = get()) }

    factory<CacheKeyRepository> { CacheKeyRepository(cacheDatabase = get(), cacheKeyDao = get()) }

    // The constructor argument is resolved from its parameter type alone.
    factory<RelevantUsersState> { RelevantUsersState(get()) }
}
