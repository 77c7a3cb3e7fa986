/*
 * Builds the RalreRixFeedViewModel that ralreRixModule registers for the main feed, pulling every
 * dependency from the Koin scope by type. GetRalreRixOnMainFeedUseCase and AppealRalreRixUseCase
 * are factory definitions in the same module, so each new view model receives its own instances of
 * them. The appeal use case in turn wraps the single shared IAppealRepository.
 */
package app.ralrerix.di

import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsMainFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.GetRalreRixOnMainFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteSomeSocialDataOfFlowPostsUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.GetLocallyOrHttpSocialDataRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.LikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnlikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnrepostRalreRixUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.RalreRixViewModelDelegationImpl
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.ui.social.appeal.AppealRalreRixUseCase
import ralrerix.feed.RalreRixFeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * For creating instance of the view model
 */
internal object MainFeedRalreRixViewModelFactory {

    /**
     * Resolution happens once, at construction. A missing definition for any of the types below
     * makes Koin throw rather than return a partly built view model.
     */
    fun create(scope: Scope, params: ParametersHolder): RalreRixFeedViewModel {

        // The positional order must match the RalreRixFeedViewModel constructor. Unlike the common
        // feed view model, this one is passed no TypeOfRalreRixFeed.
        return RalreRixFeedViewModel(

                scope.get<RalreRixViewModelDelegationImpl>(),
                scope.get<IPreferencesInteractor>(),
                scope.get<GetRalreRixOnMainFeedUseCase>(),
                scope.get<GetLocallyOrHttpSocialDataRalreRixUseCase>(),
                scope.get<DeleteSomeSocialDataOfFlowPostsUseCase>(),
                scope.get<UnlikeRalreRixUseCase>(),
                scope.get<LikeRalreRixUseCase>(),
                scope.get<DeleteFlowPostsMainFeedUseCase>(),
                scope.get<AppealRalreRixUseCase>(),
                scope.get<IPreferencesCacheInteractor>(),
                scope.get<RepostRalreRixUseCase>(),
                scope.get<UnrepostRalreRixUseCase>(),
                scope.get<GetProfileImpl>()
        )
    }
}
