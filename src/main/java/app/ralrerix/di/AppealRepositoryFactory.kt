/*
 * Supplies the IAppealRepository binding as an AppealRepoImpl over the resolved ApiInteractor.
 * ralreRixModule registers it with single, so one instance serves every appeal use case.
 */
package app.ralrerix.di

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.ui.social.appeal.repo.AppealRepoImpl
import com.selvatec.android.ui.social.appeal.repo.IAppealRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * For creating instance of the repository
 */
internal object AppealRepositoryFactory {

    fun create(scope: Scope, params: ParametersHolder): IAppealRepository {

        return AppealRepoImpl(scope.get<ApiInteractor>())
    }
}
