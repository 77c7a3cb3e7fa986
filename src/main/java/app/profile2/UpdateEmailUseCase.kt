/*
 * Use case whose work step forwards the given email DTO unchanged to the repository's email
 * update.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.EmailDto

class UpdateEmailUseCase(
    private val editUpRepo: ApiRepository
) : IUseCase<EmailDto>() {

    override suspend fun doWork(emailDto: EmailDto) {
        editUpRepo.updateEmail(emailDto)
    }
}
