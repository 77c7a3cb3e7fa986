/*
 * Supplies the navigation action from the password login screen to the reset-password email
 * screen, used by its forgot-password button.
 */
package com.selvatec.authentication.LoginResetPassProcess.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.onboarding.IdResources

abstract class LoginPasswordNavigation {
    companion object {

        fun toResetPasswordEmailView(): NavDirections {
            return ActionOnlyNavDirections(IdResources.action_loginPassword_to_resetPasswordEmailView)
        }

    }
}
