/*
 * Builds a new GetRalreRixOnMainFeedUseCase over whatever IRalreRixRepo the scope resolves. Each
 * main feed view model receives its own instance through this factory definition.
 */
package app.ralrerix.di

import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.GetRalreRixOnMainFeedUseCase
import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * For creating instance of the use case
 */
internal object GetRalreRixOnMainFeedUseCaseFactory {

    fun create(scope: Scope, params: ParametersHolder): GetRalreRixOnMainFeedUseCase {

        return GetRalreRixOnMainFeedUseCase(scope.get<IRalreRixRepo>())
    }
}
