/*
 * Contract for a screen that owns two activity-result launchers, starts the set-password OTP flow,
 * and shows a two-button prompt dialog.
 */
package com.selvatec.android.ui.newPassword

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface ISetPassword {
    var newPasswordLauncher: ActivityResultLauncher<Intent>
    var otpLauncherIfNoPassword: ActivityResultLauncher<Intent>
    fun launchSetPasswordOtp()
    fun showDialogToGoAndSetPassword(title: String, message: String, positiveButtonRes: Int, negativeButtonRes: Int)
}
