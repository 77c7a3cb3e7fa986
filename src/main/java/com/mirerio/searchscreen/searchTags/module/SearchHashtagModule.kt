/*
 * Tells Koin how to build the hashtag search screen. The view model gets a search capability,
 * three hashtag use cases and a cache-deletion use case. All three hashtag use cases read through
 * one shared repository, which wraps the API interactor and a hashtag list cache service.
 */
package com.mirerio.searchscreen.searchTags.module

import com.mirerio.searchscreen.searchTags.SearchTagsViewModel
import com.mirerio.searchscreen.searchTags.repository.HashtagListCacheServiceImpl
import com.mirerio.searchscreen.searchTags.repository.ISearchHashtagRepository
import com.mirerio.searchscreen.searchTags.repository.SearchHashtagRepositoryImpl
import com.mirerio.searchscreen.searchTags.useCases.GetPopulasHashtagsUseCase
import com.mirerio.searchscreen.searchTags.useCases.GetTrendingHashtagsUseCase
import com.mirerio.searchscreen.searchTags.useCases.SearchHashtagsUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.interactors.ApiInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val searchHashtagModule = module {
    // Koin keeps this instance for its owner's lifecycle.
    viewModel {
        SearchTagsViewModel(
            get<SearchCapableImpl>(),
            get<SearchHashtagsUseCase>(),
            get<GetTrendingHashtagsUseCase>(),
            get<GetPopulasHashtagsUseCase>(),
            get<DeleteCacheScreenItemUseCase>()
        )
    }
    // Declared as single, so every use case gets the same repository instance.
    single<ISearchHashtagRepository> {
        SearchHashtagRepositoryImpl(
            get<ApiInteractor>(),
            get<HashtagListCacheServiceImpl>()
        )
    }
    factory { SearchHashtagsUseCase(get<ISearchHashtagRepository>()) }
    // Koin infers the type of the untyped get() from the constructor. A new cache service is made
    // on each resolve, but the singleton repository keeps only the first one.
    factory {
        HashtagListCacheServiceImpl(
            get(),
            get<CacheKeyDao>()
        )
    }
    factory { GetTrendingHashtagsUseCase(get<ISearchHashtagRepository>()) }
    factory { GetPopulasHashtagsUseCase(get<ISearchHashtagRepository>()) }
}
