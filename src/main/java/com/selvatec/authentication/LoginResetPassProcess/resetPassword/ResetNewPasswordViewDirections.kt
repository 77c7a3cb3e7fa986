/*
 * Provides the argument-free navigation action from the new-password screen to the reset-success
 * screen as a NavDirections.
 */
package com.selvatec.authentication.LoginResetPassProcess.resetPassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.onboarding.IdResources

class ResetNewPasswordViewDirections private constructor() {
  companion object {
    fun actionToResetSuccess(): NavDirections =
        ActionOnlyNavDirections(IdResources.action_resetNewPasswordView_to_resetSuccess)
  }
}
