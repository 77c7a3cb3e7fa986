/*
 * Passes the phone verification DTO straight to LoginRepository in a plain, non-suspending call
 * and returns its result.
 */
package domain.usecase

import app.auth.repository.LoginRepository
import com.selvatec.android.data.PhoneVerificationDto

class SubmitPhoneUseCase(
    private val repo: LoginRepository,
) {
    fun submitPhone(number: PhoneVerificationDto) = repo.sendPhoneVerificationCode(number)
}
