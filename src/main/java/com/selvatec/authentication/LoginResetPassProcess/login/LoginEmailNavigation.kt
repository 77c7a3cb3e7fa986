/*
 * Supplies the navigation action from the email login screen to the reset-password email screen as
 * ready-made directions.
 */
package com.selvatec.authentication.LoginResetPassProcess.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.onboarding.IdResources

abstract class LoginEmailNavigation {
    companion object {

        fun toResetPasswordEmailView(): NavDirections {
            return ActionOnlyNavDirections(IdResources.action_loginEmail_to_resetPasswordEmailView)
        }

    }
}
