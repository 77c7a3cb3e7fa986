/*
 * Builds the navigation action from the reset-email screen to the check-email screen. It carries
 * one Boolean, didPassExpire, which defaults to false. The private data class keeps callers on the
 * companion factory.
 */
package com.selvatec.authentication.LoginResetPassProcess.resetPassword

import android.os.Bundle

import androidx.navigation.NavDirections
import app.onboarding.IdResources

class ResetPasswordEmailViewDirections private constructor() {
  private data class ActionToCheckEmail(
    public val didPassExpire: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        IdResources.action_resetPasswordEmailView_to_resetPasswordCheckEmailView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("didPassExpire", this.didPassExpire)
        return result
      }

    public override fun toString(): String =
        "ActionResetPasswordEmailViewToResetPasswordCheckEmailView(didPassExpire=" + didPassExpire + ")"
  }

  companion object {
    fun actionToCheckEmail(didPassExpire: Boolean = false): NavDirections =
        ActionToCheckEmail(didPassExpire)
  }
}
