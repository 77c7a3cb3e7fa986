/*
 * Hands the verification code DTO to LoginRepository in a plain, non-suspending call and returns
 * its result.
 */
package domain.usecase

import app.auth.repository.LoginRepository
import com.selvatec.android.data.VerificationCodeDto

class VerifyCodeUseCase(
    private val repo: LoginRepository,
) {
    fun verifyCode(verificationCodeDto: VerificationCodeDto) = repo.verifyPhoneNumber(verificationCodeDto)
}
