/*
 * Use case that asks the OTP repository to send a text OTP, where the input string names the
 * screen.
 */
package com.selvatec.android.ui.otpVerification.useCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.ui.otpVerification.repo.IOtpRepository

class SendTextOtpUseCase( val repo : IOtpRepository) :
    IUseCase<String>() {
    override suspend fun doWork(screenName : String) {
        repo.sendTextOtp(screenName)
    }
}
