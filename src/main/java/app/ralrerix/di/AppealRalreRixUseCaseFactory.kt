/*
 * Creates a fresh AppealRalreRixUseCase for each request. Each one wraps the single
 * IAppealRepository instance that ralreRixModule declares.
 */
package app.ralrerix.di

import com.selvatec.android.ui.social.appeal.AppealRalreRixUseCase
import com.selvatec.android.ui.social.appeal.repo.IAppealRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * For creating instance of the use case
 */
internal object AppealRalreRixUseCaseFactory {

    fun create(scope: Scope, params: ParametersHolder): AppealRalreRixUseCase {

        return AppealRalreRixUseCase(scope.get<IAppealRepository>())
    }
}
