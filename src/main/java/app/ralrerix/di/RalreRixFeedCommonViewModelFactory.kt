/*
 * Builds a RalreRixFeedCommonViewModel for the Koin viewModel definition in ralreRixModule. Each
 * of its thirteen dependencies is resolved from the calling scope by type. The definition lambda
 * passes its own Scope here, so every collaborator comes from the graph and none comes from
 * caller-supplied parameters.
 */
package app.ralrerix.di

import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsMainFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsOnProfileUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteSomeSocialDataOfFlowPostsUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.GetLocallyOrHttpSocialDataRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.LikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnlikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnrepostRalreRixUseCase
import com.selvatec.android.app.delegations.RalreRixFeedCommonViewModel
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.RalreRixViewModelDelegationImpl
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * For creating instance of the view model
 */
internal object RalreRixFeedCommonViewModelFactory {

    /**
     * Each scope.get call resolves when the view model is built. If any listed type has no
     * definition reachable from this scope, Koin throws and no view model is created.
     */
    fun create(scope: Scope, params: ParametersHolder): RalreRixFeedCommonViewModel {

        // Arguments are positional, so their order must follow the constructor's parameter order,
        // and any constructor change needs the same change here. TypeOfRalreRixFeed also comes
        // from the graph, so the feed type this view model serves depends on what the graph binds
        // for it.
        return RalreRixFeedCommonViewModel(
                scope.get<TypeOfRalreRixFeed>(),
                scope.get<RalreRixViewModelDelegationImpl>(),
                scope.get<UnlikeRalreRixUseCase>(),
                scope.get<LikeRalreRixUseCase>(),
                scope.get<DeleteSomeSocialDataOfFlowPostsUseCase>(),
                scope.get<GetLocallyOrHttpSocialDataRalreRixUseCase>(),
                scope.get<DeleteFlowPostsOnProfileUseCase>(),
                scope.get<IPreferencesInteractor>(),
                scope.get<IPreferencesCacheInteractor>(),
                scope.get<DeleteFlowPostsMainFeedUseCase>(),
                scope.get<RepostRalreRixUseCase>(),
                scope.get<UnrepostRalreRixUseCase>(),
                scope.get<GetProfileImpl>()

        )
    }
}
