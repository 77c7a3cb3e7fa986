/*
 * Use case that verifies an OTP by unpacking a VeriftyDTO and passing its destination, as the
 * repository's screen argument, together with the code.
 */
package com.selvatec.android.ui.otpVerification.useCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.ui.otpVerification.repo.IOtpRepository

class VerifyOtpUseCase( val repo : IOtpRepository) :
    IUseCase<VeriftyDTO>() {
    override suspend fun doWork(VeryftyDTO: VeriftyDTO) {
        repo.verifyOtp(
            VeryftyDTO.destination,
            VeryftyDTO.totpCodeDto
        )
    }

}
