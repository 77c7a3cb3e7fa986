/*
 * Use case whose doWork stores a new email by passing the NewEmailDto straight to the OTP
 * repository.
 */
package com.selvatec.android.ui.otpVerification.useCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.NewEmailDto
import com.selvatec.android.ui.otpVerification.repo.IOtpRepository

class SaveNewEmailUseCase( val repo : IOtpRepository) :
    IUseCase<NewEmailDto>() {
    override suspend fun doWork(emailDto: NewEmailDto) {
        repo.saveNewEmail(emailDto)
    }

}
