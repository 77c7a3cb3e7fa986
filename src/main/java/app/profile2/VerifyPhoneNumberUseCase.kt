/*
 * Casts the untyped input to a VerificationCodeDto and passes it to the repository's
 * verifyPhoneNumber; a value of another type throws ClassCastException.
 */
package app.profile2

import app.user.ApiRepository
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.VerificationCodeDto

class VerifyPhoneNumberUseCase (private val editUpRepo: ApiRepository): IUseCase<Any?>(){

    protected suspend fun verifyPhoneNumber(verificationCodeDto: VerificationCodeDto) {
        editUpRepo.verifyPhoneNumber(verificationCodeDto)
    }

    override suspend fun doWork(input: Any?) {
        input as VerificationCodeDto
        verifyPhoneNumber(input)
    }
}
