/*
 * Registers the flow post screen's dependencies with Koin: a view model, plus single shared
 * instances of the tabs repository and the reactions use case.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.module

import com.selvatec.android.ui.social.socialListsRalreRix.SocialListRalreRixViewModel
import com.selvatec.android.ui.social.socialListsRalreRix.repo.ISocialListTabsRalreRixRepo
import com.selvatec.android.ui.social.socialListsRalreRix.repo.SocialListTabsRalreRixRepoImpl
import com.selvatec.android.ui.social.socialListsRalreRix.useCase.GetRalreRixReactionsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val socialListRalreRixModule = module {
    // Each get() resolves a constructor argument by type from the Koin graph, so all four need
    // matching definitions when the view model is created.
    viewModel { SocialListRalreRixViewModel(get(), get(), get(), get()) }
    // Bound to the interface type, so consumers must request ISocialListTabsRalreRixRepo rather
    // than the implementation class.
    single<ISocialListTabsRalreRixRepo> { SocialListTabsRalreRixRepoImpl(get()) }
    single { GetRalreRixReactionsUseCase(get()) }
}
