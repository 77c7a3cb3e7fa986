/*
 * Registers the discovery screen with Koin: the repository over the API client and the discovery
 * page cache, its three use cases and the view model that the search screens share.
 */
package com.mirerio.searchscreen.di

import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.mirerio.searchscreen.discoveryAndCreators.discovery.useCases.CreatorDiscoveryCachedPostBEUseCase
import com.mirerio.searchscreen.discoveryAndCreators.discovery.useCases.GetDiscoveryFeedUseCase
import com.mirerio.searchscreen.discoveryAndCreators.discovery.useCases.GetDynamicDiscoveryFeedFeedUseCase
import com.mirerio.searchscreen.discoveryAndCreators.repo.DiscoveryRepoImpl
import com.mirerio.searchscreen.discoveryAndCreators.repo.IDiscoveryRepository
import com.mirerio.searchscreen.discoveryAndCreators.service.DiscoveryCacheService
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.ui.social.comments.di.commentsPostModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The cache service and the repository are single instances that every injection shares. Each use
 * case is built new for each injection.
 */
val discoveryModule = module {
    single { DiscoveryCacheService(get(), get()) }
    single<IDiscoveryRepository> { DiscoveryRepoImpl(get(), get()) }
    factory { GetDiscoveryFeedUseCase(get()) }
    factory { GetDynamicDiscoveryFeedFeedUseCase(get()) }
    factory { CreatorDiscoveryCachedPostBEUseCase(get()) }
    factory { SendCommentUseCase(get()) }
    // Loads the definitions of commentsPostModule together with this module.
    includes(commentsPostModule)

    // A new DiscoveryViewModel is built for each view model owner. Each unqualified get() is
    // resolved from the type of the constructor parameter in its position. The one qualified get()
    // picks the SharedDataManager registered under SharedDataName.MentionDetailsDTO.
    viewModel {
        DiscoveryViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get<SharedDataManager<List<MentionDetailsResponseDTO>>>(named(SharedDataName.MentionDetailsDTO)),
            get()
        )
    }
}
