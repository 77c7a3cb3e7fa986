/*
 * Immutable screen state that starts at the None event, allows sending a code, and holds error 0.
 */
package com.selvatec.android.ui.otpVerification

data class OtpState(
    val event: OtpEvents = OtpEvents.None,
    val canISendOtpCode: Boolean = true,  // can you send the new otp code.
    val destination: String = "",
    val method: String = "",
    val errorCode: Int? = 0,
    val navigate: Boolean = false
)
