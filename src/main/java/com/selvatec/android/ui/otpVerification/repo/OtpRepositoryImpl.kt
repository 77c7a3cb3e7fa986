/*
 * Implements IOtpRepository by forwarding each call unchanged to UserApiClient. It adds no
 * caching, mapping or error handling, so any exception the client throws reaches the caller as it
 * is.
 */
package com.selvatec.android.ui.otpVerification.repo

import com.selvatec.android.data.EmailDto
import com.selvatec.android.data.NewEmailDto
import com.selvatec.android.data.TotpCodeDto
import com.selvatec.android.network.UserApiClient

class OtpRepositoryImpl(val userApiClient: UserApiClient) :    IOtpRepository{
    override suspend fun askForEmailVerification(emailDto: EmailDto) {
        userApiClient.askEmailVerification(emailDto)
    }

    override suspend fun sendTextOtp(screen : String) {
        userApiClient.sendTextOtp(screen)
    }

    override suspend fun saveNewEmail(emailDto: NewEmailDto) {
        userApiClient.saveNewEmail(emailDto)
    }

    /**
     * The screen string and the TOTP DTO are passed straight through to the client.
     */
    override suspend fun verifyOtp(screen: String, otpCode: TotpCodeDto) {
        userApiClient.verifyOtp(screen, otpCode)
    }

}
