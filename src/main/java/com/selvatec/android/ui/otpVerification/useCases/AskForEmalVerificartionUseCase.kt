/*
 * Use case that asks for an email address to be verified by handing its EmailDto to the OTP
 * repository in doWork.
 */
package com.selvatec.android.ui.otpVerification.useCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.EmailDto
import com.selvatec.android.ui.otpVerification.repo.IOtpRepository

class AskForEmalVerificartionUseCase( val repo : IOtpRepository) :
    IUseCase<EmailDto>() {
    override suspend fun doWork(emailDto: EmailDto) {
        repo.askForEmailVerification(emailDto)
    }
}
