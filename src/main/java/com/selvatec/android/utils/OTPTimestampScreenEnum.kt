/*
 * Lists the screens that each keep their own cooldown in OTPTimestampHelper.
 */
package com.selvatec.android.utils

enum class OTPTimestampScreenEnum {
    EditEmail,
    EditNumber,
    DeleteAccount,
    GoogleAccountPassword,
    GoogleAccountConnect,
    WalletPayMeNow,
    PaypalConnect,
    EditSetPassword,
    SignUpVerificationCode,
}
