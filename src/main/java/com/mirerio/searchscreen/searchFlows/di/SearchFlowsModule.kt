/*
 * Registers the search-flows chain with Koin: the repository wraps the API interactor, the use
 * case wraps the repository, and the view model gets the use case plus shared flow-post, profile
 * and preference dependencies. Each get call is resolved when its definition is built, so every
 * requested type must be declared in some loaded module or creation fails at runtime.
 */
package com.mirerio.searchscreen.searchFlows.di

import com.mirerio.searchscreen.searchFlows.data.SearchFlowsRepoImpl
import com.mirerio.searchscreen.searchFlows.domain.SearchFlowsRepo
import com.mirerio.searchscreen.searchFlows.domain.useCases.SearchFlowsUseCase
import com.mirerio.searchscreen.searchFlows.presentation.SearchFlowsViewModel
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsOnProfileUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteSomeSocialDataOfFlowPostsUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.GetLocallyOrHttpSocialDataRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.LikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnlikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnrepostRalreRixUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.RalreRixViewModelDelegationImpl
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val searchFlowsModule = module {

    // Bound to the SearchFlowsRepo interface so the use case below asks for the abstraction;
    // factory builds a new instance on every request.
    factory<SearchFlowsRepo> {
        SearchFlowsRepoImpl(get<ApiInteractor>())
    }
    // useCase
    factory {
        SearchFlowsUseCase(get<SearchFlowsRepo>())
    }
    // viewModels
    viewModel {
        // Arguments are positional and must follow the constructor's parameter order; the
        // viewModel definition ties the instance to the Android ViewModel lifecycle rather than
        // creating one per injection.
        SearchFlowsViewModel(
            get<SearchCapableImpl>(),
            get<RalreRixViewModelDelegationImpl>(),
            get<DeleteFlowPostsOnProfileUseCase>(),
            get<GetLocallyOrHttpSocialDataRalreRixUseCase>(),
            get<DeleteSomeSocialDataOfFlowPostsUseCase>(),
            get<UnlikeRalreRixUseCase>(),
            get<LikeRalreRixUseCase>(),
            get<IPreferencesInteractor>(),
            get<IPreferencesCacheInteractor>(),
            get<GetProfileImpl>(),
            get<RepostRalreRixUseCase>(),
            get<UnrepostRalreRixUseCase>(),
            get<SearchFlowsUseCase>()
        )
    }
}
