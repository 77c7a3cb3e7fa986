/*
 * Maps six onboarding steps to fixed screen-name strings for callers of screenName().
 */
package app.onboarding3

/**
 * Screen name for this onboarding step, or an empty string if the step has none.
 */
fun OnboardingStep.screenName(): String = when (this) {
    OnboardingStep.InitialLaunchScreen -> "onboarding_initial"
    OnboardingStep.FirstLastName       -> "onboarding_name"
    OnboardingStep.Email               -> "onboarding_email"
    OnboardingStep.MobileNumber        -> "onboarding_mobile_phone"
    OnboardingStep.VerificationCode    -> "onboarding_mobile_phone_verification_code"
    // A new OnboardingStep needs its own branch above else, or it quietly gets the else result.
    OnboardingStep.Birthday            -> "onboarding_birthday"
    else                               -> ""
}
