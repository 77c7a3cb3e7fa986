/*
 * Groups the string values used for three onboarding flow types.
 */
package com.selvatec.android.data

object OnboardingType {
    const val SIGNUP = "signUp"
    const val LOGIN = "login"
    const val LOGIN_CREATE_PASSWORD = "loginNewPw"
}
