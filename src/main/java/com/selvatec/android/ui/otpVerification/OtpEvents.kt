/*
 * Closed set of singleton screen events: none, a verification error, finished, or text/email
 * navigation.
 */
package com.selvatec.android.ui.otpVerification

sealed class OtpEvents {
    object None: OtpEvents()
    object VerificationError: OtpEvents()
    object OtpFinished: OtpEvents()
    object OtpNavigationText: OtpEvents()
    object OtpNavigationEmail: OtpEvents()
}
