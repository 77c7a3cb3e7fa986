/*
 * Use case that requests a verification code by handing the phone number DTO unchanged to the
 * repository.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.PhoneNumberDto

class PhoneVerificationUseCase(
    private val editUpRepo: ApiRepository
) : IUseCase<PhoneNumberDto>() {

    override suspend fun doWork(phoneNumberDto: PhoneNumberDto) {
        editUpRepo.getVerificationCode(phoneNumberDto)
    }
}
