/*
 * Provides the argument-free action from the reset-success screen to email login, used by
 * ResetSuccess.
 */
package com.selvatec.authentication.LoginResetPassProcess.resetPassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.onboarding.IdResources

class ResetSuccessDirections private constructor() {
  companion object {
    fun actionToLogin(): NavDirections =
        ActionOnlyNavDirections(IdResources.action_resetSuccess_to_loginEmail)
  }
}
