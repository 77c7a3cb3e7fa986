/*
 * Declares the thirty-nine onboarding events the sign-up screens react to, as data-free
 * singletons under one sealed parent, so a when expression can cover them exhaustively.
 */
package app.onboarding3

/**
 * Screens hold no state, so they compare by object identity.
 */
sealed class OnboardingScreen {
    /**
     * Zero-padded names sort in numeric order as text, but the class itself gives the steps no
     * order or index.
     */
    object RequestFailed : OnboardingScreen()
    object Step02 : OnboardingScreen()
    object FirstNameValid : OnboardingScreen()
    object LastNameValid : OnboardingScreen()
    object UsernameGenerated : OnboardingScreen()
    object Step06 : OnboardingScreen()
    object FirstNameInvalid : OnboardingScreen()
    object Step08 : OnboardingScreen()
    object Step09 : OnboardingScreen()
    object Step10 : OnboardingScreen()
    object Step11 : OnboardingScreen()
    object LastNameInvalid : OnboardingScreen()
    object LoginComplete : OnboardingScreen()
    object Step14 : OnboardingScreen()
    object Loading : OnboardingScreen()
    object Step16 : OnboardingScreen()
    object UsernameValid : OnboardingScreen()
    object UsernameInvalid : OnboardingScreen()
    object PhoneValidationSucceeded : OnboardingScreen()
    object PhoneValidationFailed : OnboardingScreen()
    object PhoneNumberChecked : OnboardingScreen()
    object Step22 : OnboardingScreen()
    object RevalidatePhoneNumber : OnboardingScreen()
    object CodeVerificationFailed : OnboardingScreen()
    object CodeRequestFailed : OnboardingScreen()
    object Step26 : OnboardingScreen()
    object CodeResent : OnboardingScreen()
    object OtpReceived : OnboardingScreen()
    object CodeVerified : OnboardingScreen()
    object SignUp : OnboardingScreen()
    object Step31 : OnboardingScreen()
    object Step32 : OnboardingScreen()
    object EmailAvailable : OnboardingScreen()
    object EmailExists : OnboardingScreen()
    object Step35 : OnboardingScreen()
    object ScreenTapped : OnboardingScreen()
    object EmailInvalid : OnboardingScreen()
    object PasswordValid : OnboardingScreen()
    /**
     * Adding a screen after this one breaks every exhaustive when expression over OnboardingScreen
     * until it gains a branch.
     */
    object PasswordInvalid : OnboardingScreen()
}
