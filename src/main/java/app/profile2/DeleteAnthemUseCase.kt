/*
 * Takes no input; its work step asks the repository to delete the anthem.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCaseNoParams

class DeleteAnthemUseCase(
    private val repo: ApiRepository
) : IUseCaseNoParams() {
    override suspend fun doWork() {
        repo.deleteAnthem()
    }
}
