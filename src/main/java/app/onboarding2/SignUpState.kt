/*
 * Holds one snapshot of the sign-up flow: the entered name, username, email, password, birth date,
 * gender and phone, a string resource id for each field error, the phone region and dialling code,
 * the current onboarding screen and step, and flags for loading, permissions, password visibility
 * and code sending. Every property has a default, so a new instance describes an empty form.
 */
package app.onboarding2

import app.onboarding.AuthStep
import app.onboarding3.OnboardingScreen
import app.onboarding3.OnboardingStep
import com.welledor.sdk.AppResources
import com.selvatec.android.data.AllTorreFenItem
import com.selvatec.android.data.Gender
import com.selvatec.android.data.UserForCreation
import com.selvatec.android.data.VerificationCodeDto

/**
 * Most properties are val, so a change means copy() with the new value; phoneNumber, verificationCodeDto
 * and resendCodePressed are var and can also change in place on the same instance, which equals() and
 * hashCode() then reflect.
 */
data class SignUpState(
    val eventName: OnboardingScreen = OnboardingScreen.Step16,
    val userBody: UserForCreation? = null,
    val firstName: String = "",
    val lastName: String = "",
    val username: String = "",
    val suggestedUsernameIsLoading: Boolean = false,
    val email: String = "",
    val password: String = "",
    val birthDate: String = "",
    val gender: Gender = Gender.UNKNOWN,
    var phoneNumber: String = "",

    val errorNameId: Int = AppResources.string.null_error,
    val errorLastNameId: Int = AppResources.string.null_error,
    val errorUsernameId: Int = AppResources.string.null_error,
    val errorEmailId: Int = AppResources.string.null_error,
    val errorPasswordId: Int = AppResources.string.null_error,

    val birthDateUi: String = "",
    val mobileNumber: String = "",

    val goTo8Stage: Boolean = false,
    val updatedRegionCode: String = "GB",
    val updatedCountryCode: String = "44",

    val errorCode: Int? =0,
    val errorMessage: String? ="",
    val torreFen: List<AllTorreFenItem>? = emptyList(),
    val understandPermission: Boolean = false,
    val checkButton: Boolean = false,
    val canISendVerificationCode: Boolean = true,
    val tapCoords: List<Float> = listOf(0f, 0f),
    val screen:  OnboardingStep = OnboardingStep.None,
    val onboarding: Boolean = false,
    val pressEyePassword: Boolean = false,

    val autofilledOtp: String = "",
    val isGoogleUser: Boolean = false,
    val firstScreenMode: AuthStep = AuthStep.signup,

    val googleId: String = "",
    var verificationCodeDto: VerificationCodeDto? = null,

    var resendCodePressed: Boolean = false,
    val codeSentTimestamp: Long? = null,
    val isLoading: Boolean = false

    )
