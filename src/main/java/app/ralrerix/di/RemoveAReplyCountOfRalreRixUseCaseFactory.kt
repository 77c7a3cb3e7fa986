/*
 * Builds a new RemoveAReplyCountOfRalreRixUseCase per request from the scope's IRalreRixRepo. This
 * is the same repository interface the main feed use case is built on.
 */
package app.ralrerix.di

import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RemoveAReplyCountOfRalreRixUseCase
import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * For creating instance of the use case
 */
internal object RemoveAReplyCountOfRalreRixUseCaseFactory {

    fun create(scope: Scope, params: ParametersHolder): RemoveAReplyCountOfRalreRixUseCase {

        return RemoveAReplyCountOfRalreRixUseCase(scope.get<IRalreRixRepo>())
    }
}
