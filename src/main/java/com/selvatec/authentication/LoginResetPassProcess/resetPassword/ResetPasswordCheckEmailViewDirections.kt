/*
 * Provides the argument-free navigation action from the check-email screen to the new-password
 * screen as a NavDirections.
 */
package com.selvatec.authentication.LoginResetPassProcess.resetPassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.onboarding.IdResources

class ResetPasswordCheckEmailViewDirections private constructor() {
  companion object {
    fun actionToNewPassword(): NavDirections =
        ActionOnlyNavDirections(IdResources.action_resetPasswordCheckEmailView_to_resetNewPasswordView)
  }
}
