/*
 * Declares the suspend operations for requesting email verification, saving a new email, sending a
 * text OTP and checking an OTP, each keyed by a screen name or a DTO.
 */
package com.selvatec.android.ui.otpVerification.repo

import com.selvatec.android.data.EmailDto
import com.selvatec.android.data.NewEmailDto
import com.selvatec.android.data.TotpCodeDto

interface IOtpRepository {
    suspend fun askForEmailVerification(emailDto: EmailDto)
    suspend fun sendTextOtp(screen: String)
    suspend fun saveNewEmail(emailDto: NewEmailDto)
    suspend fun verifyOtp(screen: String, otpCode: TotpCodeDto)
}
