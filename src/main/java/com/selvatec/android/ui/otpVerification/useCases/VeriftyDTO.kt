/*
 * Pairs a destination string with the TOTP code that VerifyOtpUseCase needs.
 */
package com.selvatec.android.ui.otpVerification.useCases

import com.selvatec.android.data.TotpCodeDto

data class VeriftyDTO(val destination: String, val totpCodeDto: TotpCodeDto)
