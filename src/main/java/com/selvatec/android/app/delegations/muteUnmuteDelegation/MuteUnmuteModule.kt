/*
 * Koin wiring for muting: the view model wraps a delegation built from the mute and unmute use
 * cases, which share a repository over the API interactor, plus cache and local feed cleanup
 * dependencies.
 */
package com.selvatec.android.app.delegations.muteUnmuteDelegation

import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteFlowPostsAndSocialDataByInfluencerIdUseCase
import com.selvatec.android.app.db.daos.ralreRix.RalreRixFeedDao
import com.selvatec.android.app.db.daos.ralreRix.RalreRixSocialDataDao
import com.selvatec.android.app.delegations.muteUnmuteDelegation.repo.IMuteUnmuteRepo
import com.selvatec.android.app.delegations.muteUnmuteDelegation.repo.MuteUnmuteRepoImpl
import com.selvatec.android.app.delegations.muteUnmuteDelegation.useCases.MuteUseCase
import com.selvatec.android.app.delegations.muteUnmuteDelegation.useCases.UnmuteUseCase
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val muteUnmuteModule = module {
    factory { MuteUseCase(get<IMuteUnmuteRepo>()) }
    factory { UnmuteUseCase(get<IMuteUnmuteRepo>()) }
    // Resolves the concrete delegation class, not the interface, to match the unbound factory
    // below, so each view model gets its own instance.
    viewModel { MuteUnmuteViewModel(get<MuteUnmuteDelegationImpl>()) }
    // Bound to the interface so both use cases' get<IMuteUnmuteRepo>() lookups resolve, with a new
    // repo on each request.
    factory<IMuteUnmuteRepo> { MuteUnmuteRepoImpl(get<ApiInteractor>()) }
    factory {
        MuteUnmuteDelegationImpl(
            get<MuteUseCase>(),
            get<UnmuteUseCase>(),
            get<DeleteCacheScreenItemUseCase>(),
            get<IPreferencesCacheInteractor>(),
            get<DeleteFlowPostsAndSocialDataByInfluencerIdUseCase>()
        )
    }
    // Declared here so the delegation can resolve it, while its two DAOs come from outside this
    // module.
    factory {
        DeleteFlowPostsAndSocialDataByInfluencerIdUseCase(
            get<RalreRixSocialDataDao>(),
            get<RalreRixFeedDao>()
        )
    }
}
