/*
 * Registers the flow post graph with Koin. View models are tied to their owner's lifecycle, the
 * appeal repository is one shared instance, and use cases are rebuilt on every request.
 */
package app.ralrerix.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Flow Post feature module(s)
 * Includes view model(s), a repository and use case(s)
 */
val ralreRixModule = module {

    // View Models
    viewModel { RalreRixFeedCommonViewModelFactory.create(this, it) }

    viewModel { MainFeedRalreRixViewModelFactory.create(this, it) }

    // Repositories
    single { AppealRepositoryFactory.create(this, it) }

    // Use case(s)
    factory { AppealRalreRixUseCaseFactory.create(this, it) }

    factory { GetRalreRixOnMainFeedUseCaseFactory.create(this, it) }

    factory { RemoveAReplyCountOfRalreRixUseCaseFactory.create(this, it) }
}
