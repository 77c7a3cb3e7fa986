/*
 * Builds navigation directions from the initial auth screen. Each companion function wraps one
 * navigation action id in an ActionOnlyNavDirections, which carries no arguments, for passing to a
 * NavController.
 */
package com.selvatec.android.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.onboarding.IdResources

/**
 * The private constructor means only the companion functions are used.
 */
public class InitialAuthScreenDirections private constructor() {
    public companion object {
        /**
         * @return a [NavDirections] object for navigation
         */
        public fun actionInitialAuthScreenToLoginEmail(): NavDirections =
            ActionOnlyNavDirections(IdResources.action_initialAuthScreen_to_loginEmail)

        /**
         * @return a [NavDirections] object for navigation
         */
        public fun actionInitialAuthScreenToSignUpFirstLastName(): NavDirections =
            ActionOnlyNavDirections(IdResources.action_initialAuthScreen_to_signUpFirstLastName)
    }
}
