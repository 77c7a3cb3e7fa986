/*
 * Defines the user actions an onboarding flow can receive: plain navigation signals are singleton
 * objects, and field entries carry their input as data classes.
 */
package app.onboarding3

import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.data.VerificationCodeDto

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class OnboardingEvent {
    object Continue : OnboardingEvent()

    object Back : OnboardingEvent()

    object Skip : OnboardingEvent()

    object Retry : OnboardingEvent()

    data class SendGoogleToken(val googleToken: String?) : OnboardingEvent()

    object Submit : OnboardingEvent()

    object BirthdayPermissionAccepted : OnboardingEvent()

    data class SetUpEmail(val email: String) : OnboardingEvent()

    data class SetUpFirstName(val firstName : String) : OnboardingEvent()

    data class SetUpLastName(val lastName : String) : OnboardingEvent()

    data class SetUpUserName(val userName : String) : OnboardingEvent()

    data class SetUpPassword(val password : String) : OnboardingEvent()

    data class SetUpPhoneNumber(val phoneNumber: PhoneNumberDto) : OnboardingEvent()

    data class SetVerificationCode(val verificationCode: VerificationCodeDto) : OnboardingEvent()
}
