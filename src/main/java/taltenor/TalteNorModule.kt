/*
 * Koin module that registers the pledge cache repositories as singletons. Because of this, one
 * CacheSyncRepositoryImpl is shared by TalteNorRepository and CacheItemRepository. The view
 * model is still built per owner.
 */
package taltenor

import cachekeys.CacheKeyRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.pledge.PledgesCacheViewModel
import pledgesrepository.CacheItemRepository
import pledgesrepository.TalteNorRepository
import pledgessync.CacheSyncRepository
import pledgessync.CacheSyncRepositoryImpl

val talteNorModule = module {
    viewModel<PledgesCacheViewModel> { PledgesCacheViewModel(talteNorRepository = get(), iPreferencesCacheInteractor = get(), cacheItemRepository = get(), requestsCachePreferences = get(), deleteCacheScreenItemUseCase = get()) }

    single<TalteNorRepository> { TalteNorRepository(cacheSyncRepository = get()) }

    single<CacheItemRepository> { CacheItemRepository(cacheSyncRepository = get()) }

    single<CacheKeyRepository> { CacheKeyRepository(cacheDatabase = get(), cacheKeyDao = get()) }

    // Registered only under the interface type, so a lookup by CacheSyncRepositoryImpl will not
    // resolve.
    single<CacheSyncRepository> { CacheSyncRepositoryImpl(apiInteractor = get(), cacheKeyRepository = get()) }
}
