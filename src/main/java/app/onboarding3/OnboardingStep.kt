/*
 * The sign-up screen on show, kept in SignUpState.screen: back navigation and screen-time
 * tracking (screenName) read it.
 */
package app.onboarding3

sealed class OnboardingStep {
    object None : OnboardingStep()
    object InitialLaunchScreen : OnboardingStep()
    object FirstLastName : OnboardingStep()
    object Email : OnboardingStep()
    object MobileNumber : OnboardingStep()
    object VerificationCode : OnboardingStep()
    object Birthday : OnboardingStep()
    object FinalStep : OnboardingStep()
}
