/*
 * Takes no input and only asks the repository to verify the email.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCaseNoParams

class VerifyEmailUseCase(private val editUpRepo: ApiRepository): IUseCaseNoParams() {

    override suspend fun doWork() {
        editUpRepo.verifyEmail()
    }
}
