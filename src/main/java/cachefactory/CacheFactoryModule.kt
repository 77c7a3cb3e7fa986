/*
 * Koin module that supplies the pending-requests view model and the cache repository behind it.
 * The repository is a factory, so each get() builds a new instance.
 */
package cachefactory

import com.selvatec.android.di.ACTION_BLOCKED_TAG
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.friends.pending.PendingRequestsViewModel
import requestsstate.CacheRepository

val cacheFactoryModule = module {
    viewModel<PendingRequestsViewModel> {
        PendingRequestsViewModel(
                followUnFollowDelegationImpl = get(),
                addDeclineAcceptCancelDelegationImpl = get(),
                cacheRepository = get(),
                deleteCacheScreenItemUseCase = get(),
                iPreferencesCacheInteractor = get(),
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

    factory<CacheRepository> { CacheRepository(apiInteractor = get(), gson = get(), dao = get()) }
}
