/*
 * Declares a Koin module that wires the post repositories, post delegations and flow-post feed
 * service. Each get() resolves one constructor argument by type from the Koin graph only when an
 * instance is requested, so these definitions can appear in any order. Every entry is a factory,
 * so each injection builds a fresh object and nothing is shared through this module.
 */
package com.selvatec.android.di

import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.RalreRixViewModelDelegationImpl
import com.selvatec.android.app.repositories.ralreRixRepo.RalreRixFeedServiceImpl
import com.selvatec.android.app.repositories.ralreRixRepo.RalreRixRepositoryImpl
import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import com.selvatec.android.app.repositories.postRepository.IPostRepository
import com.selvatec.android.app.repositories.postRepository.PostNormalFeedRepositoryImpl
import org.koin.dsl.module

val commonRepositoriesModule =
    module {

        /**
         * Normal Post Repository **/

        factory<IPostRepository> {
            // Registered under IPostRepository, so callers must ask for the interface; requesting
            // PostNormalFeedRepositoryImpl by its own type finds no definition.
            PostNormalFeedRepositoryImpl(
                get(),
                get(),
                get()
            )
        }

        /**
         * PostActionsDelegation
         * **/
        factory {
            PostActionsDelegation(
                get(),
                get()
            )
        }

        /**
         * RalreRixViewModelDelegation
         * **/
        factory {
            RalreRixViewModelDelegationImpl(
                get(),
                get(),
                get(),
                get()
            )
        }

        /**
         * RalreRixRepo
         * **/
        factory<IRalreRixRepo> {
            // Bound to IRalreRixRepo, so each injection of that interface gets a new instance.
            RalreRixRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        /**
         * RalreRixFeedService
         * **/
        factory { RalreRixFeedServiceImpl(get(),get()) }
    }
