/*
 * Drives a sign-up flow. It checks the names, password, email and username the user enters, sends
 * and verifies a phone code, decodes a Google token, and finally builds and submits the user to
 * create. Every result goes into one MutableStateFlow of SignUpState. Each change is a copy that
 * sets eventName to the OnboardingScreen event the UI reacts to, along with the fields it touches. UI
 * input arrives through handleEvent or the public setters. Backend work runs through the injected
 * use cases, some as flows in viewModelScope and some through subscribe callbacks.
 * submitUserCreation reads back everything the setters stored, so they must run before it, and
 * isGoogleUser decides which DTO it builds.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.AuthStep
import app.onboarding3.OnboardingEvent
import app.onboarding3.OnboardingScreen
import app.onboarding3.OnboardingStep
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.AppsFlyerEvent
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.onboardingPreference.OnboardingPreferences
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.commonEnums.StickyBannerStatus
import com.selvatec.android.data.CreateUserDto
import com.selvatec.android.data.Gender
import com.selvatec.android.data.GoogleUserDTO
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.data.PhoneVerificationDto
import com.selvatec.android.data.UserForCreation
import com.selvatec.android.data.VerificationCodeDto
import com.selvatec.android.data.googleAuth.GoogleResponseDTO
import com.selvatec.android.data.googleAuth.GoogleToken
import com.selvatec.android.extension.ValidationRegex
import com.selvatec.android.network.SessionTokenService
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.utils.DeviceInfoUtils
import com.selvatec.android.utils.OTPTimestampHelper
import domain.usecase.AppStartedUseCase
import domain.usecase.CheckEmailUseCase
import domain.usecase.CreateUserUseCase
import domain.usecase.FetchStatusUseCase
import domain.usecase.GoogleSignInUseCase
import domain.usecase.LookupUserUseCase
import domain.usecase.NetworkPolicyUseCase
import domain.usecase.RegisterUseCase
import domain.usecase.SubmitPhoneUseCase
import domain.usecase.VerifyCodeUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State changes happen only inside this class, through stateFlow.update. Each update copies the
 * whole SignUpState, so a field that an update does not name keeps its earlier value, including
 * old inputs and error ids.
 */
class SignUpViewModel(
    private val checkIfUsernameExistsUseCase: LookupUserUseCase,
    private val checkIfEmailExistUseCase: CheckEmailUseCase,
    private val checkNumberAndSendVerificationCodeUseCase: SubmitPhoneUseCase,
    private val setVerificationCodeAndSaveNumberUseCase: VerifyCodeUseCase,
    private val createUserUseCase: CreateUserUseCase,
    private val suggestedUsernameUseCase: FetchStatusUseCase,
    private val decodeGoogleTokenUseCase: GoogleSignInUseCase,
    private val setUpLoginUserUseCase: RegisterUseCase,
    private val sessionTokenService: SessionTokenService,
    val preferencesInteractor: IPreferencesInteractor,
    internal val requestsCachePreferences: RequestsCachePreferences,
    private val getTorreFenUseCase: NetworkPolicyUseCase,
    internal val appStartedUseCase: AppStartedUseCase,
    internal val onboardingPreferences: OnboardingPreferences,
    val glideInteractor: IGlideInteractor
) : ViewModel() {
    /**
     * The single state holder. update applies a copy function to the current value, so each setter
     * replaces only the fields it names.
     */
    private val stateFlow = MutableStateFlow(SignUpState())
    /**
     * A read-only view of stateFlow for the UI. It shows the same instance, so collectors see
     * every update. Because StateFlow conflates values, a collector may miss a step that is
     * replaced quickly.
     */
    val state: StateFlow<SignUpState> = stateFlow
    /**
     * Holds the username-check jobs started by validateUsername. Finished jobs are never removed
     * here, only when a newer check pushes them out, so the list keeps at most the latest job.
     */
    private val pendingJobs = mutableListOf<Job>()
    /**
     * The checks compare HTTP status codes. A 204 (No Content) response means the username is
     * free, and a 200 response means it is taken. Any other code leaves the state as it was.
     */
    private val usernameAvailableCode = 204
    private val usernameTakenCode = 200
    /**
     * The email check uses the same rule: 204 means the email is available and 200 means it is
     * already registered.
     */
    internal val emailAvailableCode = 204
    internal val emailTakenCode = 200

    /**
     * Only markStarted changes this flag, and nothing shown sets it back. Once true, it stays true
     * for as long as this ViewModel instance lives.
     */
    private var started = false

    fun isStarted(): Boolean = started
    fun markStarted() { started = true }

    init {
        // Country loading starts when the ViewModel is created, so torreFen can be filled
        // before any screen asks for them.
        loadInitialScreen()
    }

    /**
     * Loads the initial data of the sign-up flow and starts at the idle step.
     */
    private fun loadInitialScreen() {
        // Idle here means the first country emission sets no active step.
        loadScreen(step = OnboardingScreen.Step16)
    }

    /**
     * Loads the phone countries in the background and moves the flow to the given step.
     *
     * @param step The step to move to within the onboarding flow.
     */
    private fun loadScreen(step: OnboardingScreen) {
        // Runs on the IO dispatcher. The empty exception handler drops any failure from the
        // country source, so a failed fetch leaves the step and the countries unchanged instead of
        // crashing the app.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            // Each emission writes both the countries and the given step. If the flow emits more
            // than once, the step is set again each time, even after other steps have been shown.
            fetchTorreFen(this@SignUpViewModel, step)
        }
    }

    /**
     * Handles events from the onboarding UI and routes them to the appropriate logic.
     */
    fun handleEvent(event: OnboardingEvent) {
        // The single entry point for UI events. Each branch hands off to one private or public
        // handler, which writes its own eventName.
        when (event) {
            is OnboardingEvent.SetUpPhoneNumber -> {
                // isSignUp = true marks a first send. On success the event is
                // PhoneValidationSucceeded, and on failure it is PhoneValidationFailed with no wait
                // timestamp.
                sendPhoneVerificationCode(phoneNumber = event.phoneNumber, isSignUp = true)
            }

            is OnboardingEvent.SetVerificationCode -> {
                verifyCode(event.verificationCode)
            }

            is OnboardingEvent.SetUpUserName -> {
                validateUsername(event.userName)
            }

            // Submit only asks for a suggested username. It does not send any sign-up data.
            OnboardingEvent.Submit -> {
                loadSuggestedUsername()
            }

            is OnboardingEvent.SetUpEmail -> {
                validateEmail(event.email)
            }

            OnboardingEvent.Back -> {
                // Back does not change eventName. It only clears the sticky banner and reports
                // the app start.
                loadOnboardingFlow()
            }

            is OnboardingEvent.SetUpFirstName -> {
                validateFirstName(firstName = event.firstName)
            }

            is OnboardingEvent.SetUpLastName -> {
                validateLastName(lastNameToCheck = event.lastName)
            }

            is OnboardingEvent.SetUpPassword -> {
                validatePassword(passwordToCheck = event.password)
            }

            OnboardingEvent.Continue -> {
                onContinueClicked(stateFlow.value.pressEyePassword)
            }

            OnboardingEvent.BirthdayPermissionAccepted -> {
                stateFlow.update { it.copy(eventName = OnboardingScreen.Step06, understandPermission = true) }
            }

            OnboardingEvent.Skip -> {
                // Skip returns the flow to the Idle step and keeps all entered data.
                resetState()
            }

            is OnboardingEvent.SendGoogleToken -> {
                loginWithGoogle(idToken = event.googleToken)
            }

            is OnboardingEvent.Retry -> {
                // A new code may only be requested once per minute
                if ((stateFlow.value.codeSentTimestamp?.let { sentAt ->
                        TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - (sentAt))
                    } ?: 60) < 1) {
                    // Resending is refused while less than one whole minute has passed. toMinutes
                    // rounds down, so a code sent 30 000 ms ago gives 0, which is below 1. A null
                    // timestamp counts as 60 minutes, so the first retry always goes through.
                    // resendCodePressed is cleared so the UI can offer the button again.
                    stateFlow.update {
                        it.copy(
                            eventName = OnboardingScreen.CodeRequestFailed,
                            errorCode = 53,
                            resendCodePressed = false
                        )
                    }
                } else
                    sendPhoneVerificationCode(
                        phoneNumber = PhoneNumberDto(
                            number = stateFlow.value.phoneNumber,
                            countryCode = "+" + stateFlow.value.updatedCountryCode,
                            regionCode = stateFlow.value.updatedRegionCode
                        ), isSignUp = false
                    )
            }
        }
    }

    /**
     * Loads a suggested username.
     * If a loading process is already ongoing, the logic is not executed again.
     */
    private fun loadSuggestedUsername() {
        // The loading flag stops a second request while one is running, so repeated Submit events
        // call fetchStatus only once.
        if (stateFlow.value.suggestedUsernameIsLoading) return
        // The step is set to Idle so that an earlier step is not replayed while the suggestion
        // loads.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step16, suggestedUsernameIsLoading = true) }
        viewModelScope.launch {
            // fetchStatus returns a flow that only runs once it is collected below.
            val response = suggestedUsernameUseCase.fetchStatus()
            response
                .catch { stateFlow.update { it.copy(suggestedUsernameIsLoading = false) } }
                .collect { suggestedUsername ->
                    stateFlow.update {
                        // Every emitted suggestion overwrites username and clears the loading
                        // flag. The catch above clears the flag on failure, so a later Submit can
                        // try again.
                        it.copy(eventName = OnboardingScreen.UsernameGenerated, username = suggestedUsername.userName, suggestedUsernameIsLoading = false)
                    }
                }
        }
    }

    /**
     * Stores the created user in the state after a short delay and tracks referral events.
     */
    private fun onUserCreationSuccess(userForCreationObject: UserForCreation) {
        // The review-prompt preference is set at once, before the delayed state change. It is
        // written even if the ViewModel is cleared during the delay.
        preferencesInteractor.showReviewPrompt = true
        viewModelScope.launch {
            // The 1000 ms wait runs in viewModelScope. If the ViewModel is cleared first, neither
            // Step14 nor the referral tracking happens.
            delay(1000)
            stateFlow.update {
                it.copy(
                    eventName = OnboardingScreen.Step14, goTo8Stage = true, userBody = userForCreationObject
                )
            }
            // Tracking runs only after the user is stored in state, so referral events are sent
            // only on a creation that succeeded.
            trackReferralEvents()
        }
    }

    /**
     * The name must be at least two characters, not blank, and match ONLY_FIRST_NAME. firstName is
     * stored only on success, so after an error the state keeps the last valid name.
     */
    fun validateFirstName(firstName: String) {
        if (firstName.isNotBlank() && firstName.length >= 2 && ValidationRegex.ONLY_FIRST_NAME.matches(
                firstName
            )
        ) {
            // null_error is the "no error" marker that the UI shows when the name is valid.
            stateFlow.update {
                it.copy(
                    firstName = firstName,
                    eventName = OnboardingScreen.FirstNameValid,
                    errorNameId = R.string.null_error
                )
            }
        } else {
            // An empty string gets the "must not be empty" message. Any other failure, such as "A"
            // or only spaces, gets the general first-name error.
            stateFlow.update {
                it.copy(
                    errorNameId = if (firstName.isEmpty()) R.string.firstname_must_not_be_empty else R.string.first_name_error_signup,
                    eventName = OnboardingScreen.FirstNameInvalid,
                )
            }
        }
    }

    /**
     * Also sets isLoading, which this class never clears elsewhere. Later steps arrive with
     * isLoading still true unless a caller resets it.
     */
    fun showPending() {
        stateFlow.update { it.copy(eventName = OnboardingScreen.LoginComplete, isLoading = true) }
    }

    fun validateLastName(lastNameToCheck: String) {
        // Same rules as validateFirstName, but checked against PERSON_NAME_ALL_LANGUAGES. lastName
        // changes only on success.
        if (lastNameToCheck.isNotBlank() && lastNameToCheck.length >= 2 && ValidationRegex.PERSON_NAME_ALL_LANGUAGES.matches(
                lastNameToCheck
            )
        ) {
            stateFlow.update {
                it.copy(
                    lastName = lastNameToCheck,
                    eventName = OnboardingScreen.LastNameValid,
                    errorLastNameId = R.string.null_error
                )
            }
        } else {
            // A failure other than empty input uses R.string.first_name_error_signup as its error
            // id.
            stateFlow.update {
                it.copy(
                    errorLastNameId = if (lastNameToCheck.isEmpty()) R.string.lastname_must_not_be_empty else R.string.first_name_error_signup,
                    eventName = OnboardingScreen.LastNameInvalid
                )
            }
        }
    }

    /**
     * Initializes the sign up verification code timestamp and resets the flow to the idle step.
     */
    fun resetSignUpVerificationCode() {
        // The shared helper restarts its sign-up code timestamp. That is separate from
        // codeSentTimestamp in this state, which only handleEvent's Retry branch reads.
        OTPTimestampHelper.setInitializeSignUpVerificationCode()
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step16) }
    }

    fun setBounds(x: Float, y: Float) {
        // The two floats are stored in order as tapCoords, with x at index 0 and y at index 1.
        stateFlow.update { it.copy(eventName = OnboardingScreen.ScreenTapped, tapCoords = listOf(x, y)) }
    }

    fun validatePassword(passwordToCheck: String) {
        // The password must match PASSWORD and have at least 8 characters. It is stored only when
        // both hold.
        if (passwordToCheck.isNotEmpty() && ValidationRegex.PASSWORD.matches(passwordToCheck) && passwordToCheck.length >= 8) {
            stateFlow.update {
                it.copy(
                    password = passwordToCheck,
                    eventName = OnboardingScreen.PasswordValid,
                    errorPasswordId = R.string.null_error
                )
            }
        } else {
            // Every failure shows the same 8-character message, whichever check failed, and
            // password keeps its last valid value.
            stateFlow.update {
                it.copy(
                    eventName = OnboardingScreen.PasswordInvalid,
                    errorPasswordId = R.string.password_8_characters
                )
            }
        }
    }

    /**
     * Returns true for strings made only of '.' and '_', such as "._." or "__". validateUsername
     * uses it to reject those names. An empty string also returns true.
     */
    private fun isOnlyDotsAndUnderscores(s: String): Boolean = s.all { it == '.' || it == '_' }

    /**
     * Sends up to three attribution events. Each one is driven by values stored in preferences,
     * not by this ViewModel's state.
     */
    fun trackReferralEvents() {
        // The referral event is sent only when the referral id is present and not empty. A null
        // influencer id is sent as an empty string.
        preferencesInteractor.referralId?.let {
            if (it.isNotEmpty()) {
                AppsFlyerEvent.trackReferallCompleted(
                    it, preferencesInteractor.influencerId.orEmpty()
                )
            }
        }
        // The profile-share event is checked separately, so a user with both ids produces both
        // events.
        preferencesInteractor.profileShareId?.let {
            if (it.isNotEmpty()) {
                AppsFlyerEvent.trackProfileSharedReferralCompleted(
                    it, preferencesInteractor.influencerId.orEmpty()
                )
            }
        }

        // Compares the status without regard to case, so "NON-ORGANIC" and "non-organic" both
        // match. A null status becomes "" and does not match.
        if (preferencesInteractor.af_status?.lowercase().orEmpty() == "Non-organic".lowercase()) {
            // A null value counts as not activated.
            if (preferencesInteractor.campaignActivated == true) {
                AppsFlyerEvent.trackAllReferrals(
                    preferencesInteractor.profileShareId.orEmpty(), preferencesInteractor.influencerId.orEmpty()
                )
                // Clearing the flag after tracking means trackAllReferrals fires once for each
                // activation, not on every call.
                preferencesInteractor.campaignActivated = false
            }
        }
    }

    /**
     * Moves the flow to the continue step.
     */
    fun clearVerificationState() {
        // Only the step changes. Despite its name, this leaves verificationCodeDto and the other
        // verification fields as they are.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step35) }
    }

    /**
     * Returns the mobile number stored in the state.
     */
    fun getTapCoordsOrNull(): String = stateFlow.value.mobileNumber

    /**
     * Gives callers the same preferences instance that was injected into this ViewModel.
     */
    fun getOnboardingPreferences(): OnboardingPreferences {
        return onboardingPreferences
    }
    /**
     * Return countryCode in String
     */
    fun getCountryCode(): String = stateFlow.value.updatedCountryCode

    /**
     * Return phoneNumber
     */
    fun getPhoneNumber(): String = stateFlow.value.phoneNumber

    /**
     * Members the sign-up helpers of this package use (fetchTorreFen, googleSignInHandler).
     */
    internal fun getStateFlow() = stateFlow
    internal fun getTorreFenUseCaseOf() = getTorreFenUseCase
    internal fun getSessionTokenService() = sessionTokenService
    internal fun getSetUpLoginUserUseCase() = setUpLoginUserUseCase

    /**
     * Asks the host for the parental permission pop-up; accepting it sends
     * OnboardingEvent.BirthdayPermissionAccepted.
     */
    fun clearEditMode() {
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step31) }
    }

    /**
     * Asks the host for the pop-up that explains why the phone number is needed.
     */
    fun onLearnMoreClicked() {
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step32) }
    }

    /**
     * isLoading is set together with the Loading step. Nothing in this class sets it back to
     * false.
     */
    fun showLoading() {
        stateFlow.update { it.copy(eventName = OnboardingScreen.Loading, isLoading = true) }
    }

    /**
     * The phone number is cleared because it may have belonged to the previous country. The code
     * is stored without "+", which submitUserCreation and the Retry branch add when they build a
     * PhoneNumberDto.
     */
    fun setDefaultCountry() {
        stateFlow.update {
            it.copy(
                eventName = OnboardingScreen.RevalidatePhoneNumber,
                phoneNumber = "",
                updatedRegionCode = "GB",
                updatedCountryCode = "44"
            )
        }
    }

    fun startOnboarding() {
        // Reloads the countries and then shows the Start step when they arrive, so the step
        // depends on the country source emitting.
        loadScreen(step = OnboardingScreen.Step22)
    }

    /**
     * Submits the phone number to the backend to send a verification code.
     * On success the sent number and time are stored; on failure the API error is stored.
     */
    private fun sendPhoneVerificationCode(phoneNumber: PhoneNumberDto, isSignUp: Boolean) {
        // Device details are collected on every call and sent along with the number.
        val deviceInfo = DeviceInfoUtils.createDeviceInfo()

        // The use case result is consumed through subscribe callbacks. The success callback gets
        // no value and only marks the code as sent, and the error callback turns the failure into
        // state.
        checkNumberAndSendVerificationCodeUseCase.submitPhone(
            PhoneVerificationDto(
                phoneNumber = phoneNumber, deviceInfo = deviceInfo
            )
        ).subscribe({ onPhoneCodeSent(phoneNumber, isSignUp) }, { error ->
            resetState()
            // getApiNetworkMessageAndCode returns a pair: first holds the message and second holds
            // the code, both copied into state.
            val apiNetworkMessageAndCode = error.getApiNetworkMessageAndCode()
            // resetState runs just before, so two updates follow each other, Idle and then the
            // error step, and a collector may see only the second. For a resend, the failure time
            // is stored, so the one-minute wait starts again even though no code was sent.
            stateFlow.update {
                it.copy(
                    eventName = if (isSignUp) OnboardingScreen.PhoneValidationFailed else OnboardingScreen.CodeRequestFailed,
                    errorCode = apiNetworkMessageAndCode.second,
                    errorMessage = apiNetworkMessageAndCode.first,
                    resendCodePressed = isSignUp,
                    codeSentTimestamp = if (isSignUp) null else System.currentTimeMillis()
                )
            }
        })
    }

    /**
     * Shared by first sends and resends. isSignUp only decides whether the event is
     * PhoneValidationSucceeded or CodeResent.
     */
    private fun onPhoneCodeSent(phoneNumber: PhoneNumberDto, isSignUp: Boolean) {
        // Moves to Idle first so the sent step is always a fresh change, even when the previous
        // step was the same.
        resetState()
        // codeSentTimestamp is set to now, which starts the one-minute wait that the Retry branch
        // in handleEvent checks.
        stateFlow.update {
            it.copy(
                eventName = if (isSignUp) OnboardingScreen.PhoneValidationSucceeded else OnboardingScreen.CodeResent,
                mobileNumber = phoneNumber.number ?: "",
                errorCode = null,
                codeSentTimestamp = System.currentTimeMillis()
            )
        }
    }

    /**
     * A code equal to the one already accepted does not reach the backend. For example, if
     * "123456" was verified, sending "123456" again only emits CodeVerified again, while
     * "654321" is checked by the backend.
     */
    private fun verifyCode(verificationCode: VerificationCodeDto) {
        // The first check only matters when a code is stored. With no stored code,
        // isNewVerificationCode returns true and the backend call runs.
        if (stateFlow.value.verificationCodeDto != null && !isNewVerificationCode(verificationCode)) {
            stateFlow.update {
                it.copy(
                    eventName = OnboardingScreen.CodeVerified,
                    resendCodePressed = false,
                    verificationCodeDto = verificationCode
                )
            }
        } else {
            // verificationCodeDto is stored only on success, so after a failure the same code is
            // sent to the backend again on the next attempt.
            setVerificationCodeAndSaveNumberUseCase.verifyCode(verificationCode)
                .subscribe({ setVerificationCodeDto(verificationCode) }, { error ->
                    stateFlow.update {
                        // Only the error code is kept here; the message from the pair is not
                        // stored.
                        it.copy(
                            eventName = OnboardingScreen.CodeVerificationFailed,
                            errorCode = error.getApiNetworkMessageAndCode().second,
                            resendCodePressed = false
                        )
                    }
                })
        }
    }

    /**
     * Stores the code that was accepted, which verifyCode later uses to skip repeat checks.
     */
    private fun setVerificationCodeDto(dto: VerificationCodeDto) {
        stateFlow.update {
            it.copy(
                eventName = OnboardingScreen.CodeVerified,
                resendCodePressed = false,
                verificationCodeDto = dto
            )
        }
    }

    /**
     * Compares only totpCode, so two DTOs with the same code but other differing fields count as
     * the same code.
     */
    fun isNewVerificationCode(verificationCodeDto: VerificationCodeDto): Boolean {
        return stateFlow.value.verificationCodeDto == null || stateFlow.value.verificationCodeDto?.totpCode != verificationCodeDto.totpCode
    }

    /**
     * Keeps whether the password is shown, so the email screen shows it the same way when it is
     * built again.
     */
    fun onContinueClicked(pressEyePassword: Boolean) {
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step35, pressEyePassword = pressEyePassword) }
    }

    /**
     * Resets the sticky banner status and reports the app start in the background.
     */
    private fun loadOnboardingFlow() {
        // The banner status is written to preferences at once, before the background work starts.
        requestsCachePreferences.setStickyBannerStatus(StickyBannerStatus.None)
        // The scope is created on the spot and is not tied to viewModelScope, so this call keeps
        // running after the ViewModel is cleared. The empty catch drops any failure, and the
        // result is discarded.
        CoroutineScope(Dispatchers.IO).launch {
            flow { fetchAndEmitCollector(this@SignUpViewModel) }
                .catch { }
                .collectLatest { }
        }
    }

    /**
     * Validates the inputted email address by checking if it matches the expected email regex format
     * and checks it against the API. If the format check fails, an error state is set.
     *
     * @param emailToCheck The email string to validate and check uniqueness.
     */
    fun validateEmail(emailToCheck: String) {
        // The email must match EMAIL and have at least 6 characters before the backend is asked.
        if (ValidationRegex.EMAIL.matches(emailToCheck) && emailToCheck.length >= 6) {
            viewModelScope.launch {
                // The use case is consumed with subscribe callbacks. The surrounding launch only
                // starts the subscription and does not wait for the response.
                checkIfEmailExistUseCase.checkEmail(email = emailToCheck)
                    .subscribe({ response ->
                        if (response.code() == emailAvailableCode) stateFlow.update {
                            it.copy(email = emailToCheck, eventName = OnboardingScreen.EmailAvailable, errorEmailId = R.string.null_error)
                        }
                        else if (response.code() == emailTakenCode) stateFlow.update {
                            it.copy(email = emailToCheck, eventName = OnboardingScreen.EmailExists, errorEmailId = R.string.log_in_password_title_email_exists)
                        }
                    })
                    { showNetworkError(error = it) }
            }
        } else {
            // On a format failure the email is still stored, so the field keeps what was typed. An
            // empty input gets its own message.
            stateFlow.update {
                it.copy(
                    email = emailToCheck,
                    eventName = OnboardingScreen.EmailInvalid,
                    errorEmailId = if (emailToCheck.isEmpty()) R.string.error_email_not_empty else R.string.sign_up_new_error_email
                )
            }
        }
    }

    /**
     * Validates the username.
     * It checks for valid characters, minimum length, and uniqueness from backend.
     *
     * @param username The username entered by the user.
     */
    private fun validateUsername(username: String) {
        // A valid name has at least 2 characters, matches USERNAME, has no space or comma, and is
        // not made only of dots and underscores. "ab" passes, and "a" or "._" fail.
        val pattern = ValidationRegex.USERNAME
        if (username.length >= 2 && pattern.matches(username) && !username.contains(" ") && !username.contains(
                ","
            ) && !isOnlyDotsAndUnderscores(username)
        ) {
            // The backend check can take a while. A user who keeps typing starts several checks,
            // which the job list below limits to the latest one.
            val job = viewModelScope.launch {
                try {
                    // checkUsername suspends here. If the job is cancelled, the cancellation
                    // exception ends up in the general catch below, and the state stays as it was.
                    val response = checkIfUsernameExistsUseCase.checkUsername(username = username)
                    if (response.code() == usernameAvailableCode) stateFlow.update {
                        it.copy(
                            username = username,
                            eventName = OnboardingScreen.UsernameValid,
                            errorUsernameId = R.string.null_error
                        )
                    }
                    else if (response.code() == usernameTakenCode) stateFlow.update {
                        it.copy(
                            eventName = OnboardingScreen.UsernameInvalid,
                            errorUsernameId = R.string.username_already_exist
                        )
                    }
                } catch (ex: NoSuchElementException) {
                    stateFlow.update {
                        it.copy(
                            eventName = OnboardingScreen.UsernameInvalid,
                            errorUsernameId = R.string.check_internet_try_again
                        )
                    }
                } catch (ex: Exception) {
                    // Any other failure leaves the state unchanged
                }
            }
            // The newest job is added first. If an older one is still in the list, it is removed
            // and cancelled. For example, typing "ab" and then "abc" cancels the check for "ab",
            // so its late answer cannot overwrite the answer for "abc".
            pendingJobs.add(job)
            if (pendingJobs.size > 1) pendingJobs.removeAt(0).cancel()
        } else {
            // Invalid input cancels the check that may still be pending. Otherwise a late
            // "available" answer for an earlier name could replace the error shown now.
            if (pendingJobs.isNotEmpty()) pendingJobs.removeAt(0).cancel()
            stateFlow.update {
                it.copy(
                    eventName = OnboardingScreen.UsernameInvalid,
                    errorUsernameId = if (username.isEmpty()) R.string.username_must_not_be_empty else R.string.error_username_signup
                )
            }
        }
    }

    /**
     * Handles Google login by decoding the token and storing the result in the state.
     *
     * @param idToken The Google ID token returned from the client.
     */
    private fun loginWithGoogle(idToken: String?) {
        // Errors from the sign-in flow become the NetworkError step. Each decoded response goes to
        // googleSignInHandler.
        viewModelScope.launch {
            // A null token is sent as an empty one, which the backend refuses.
            val response = decodeGoogleTokenUseCase.signInWithGoogle(GoogleToken(idToken = idToken.orEmpty()))
            response
                .catch { showNetworkError(error = it) }
                .collectLatest { googleResponseDTO ->
                    googleSignInHandler(this@SignUpViewModel, googleResponseDTO)
                }
        }
    }

    /**
     * Checks whether the Google user has completed the sign-up process.
     *
     * @param googleResponseDTO The response DTO containing sign-up completion state.
     * @return true if sign-up is not completed, false otherwise.
     */
    internal fun checkSignUpNotCompleted(googleResponseDTO: GoogleResponseDTO): Boolean =
        !googleResponseDTO.isSignUpCompleted

    /**
     * Shows only the code part of the API message and code pair. The message is not stored.
     */
    private fun showNetworkError(error: Throwable) {
        val errorCode = error.getApiNetworkMessageAndCode().second
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step11, errorCode = errorCode) }
    }

    /**
     * The parameter is written to isGoogleUser, which also decides which DTO submitUserCreation
     * builds.
     */
    fun setAccountCreated(isUserCreated: Boolean) {
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step16, isGoogleUser = isUserCreated) }
    }

    /**
     * Only the step changes, and every collected field stays, so callers use it to stop a step
     * from being replayed.
     */
    fun resetState() {
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step16) }
    }

    /**
     * Stores the code as typed. It is not verified here; only verifyCode calls the backend.
     */
    fun setOtp(otp: String) {
        stateFlow.update {
            it.copy(
                eventName = OnboardingScreen.OtpReceived, autofilledOtp = otp
            )
        }
    }

    /**
     * The code is stored without "+". For example, "44" later becomes "+44" in PhoneNumberDto.
     */
    fun setCountryCode(code: String) {
        stateFlow.update {
            it.copy(
                eventName = OnboardingScreen.RevalidatePhoneNumber, updatedCountryCode = code
            )
        }
    }

    /**
     * The region is set apart from the country code, so callers must set both for them to match.
     */
    fun setRegionCode(code: String) {
        stateFlow.update {
            it.copy(
                eventName = OnboardingScreen.RevalidatePhoneNumber, updatedRegionCode = code
            )
        }
    }

    fun setDateOfBirth(days: String, months: String, years: String) {
        // Ensure day and month are always two digits
        val formattedDay = if (days.length == 1) "0$days" else days
        // Only one-digit parts are padded, and years is used as given. For example, days "5",
        // months "3", years "1990" give "05/03/1990" for the UI and "1990-03-05" for the DTO. The
        // values are not checked.
        val formattedMonth = if (months.length == 1) "0$months" else months

        // Create birthDateUi in dd/mm/yyyy format
        val birthDateUi = "$formattedDay/$formattedMonth/$years"
        // Create birthDate in yyyy-mm-dd format
        val birthDate = "$years-$formattedMonth-$formattedDay"
        stateFlow.update {
            it.copy(
                eventName = OnboardingScreen.Step16, birthDate = birthDate, birthDateUi = birthDateUi
            )
        }
    }

    /**
     * Navigates to the specified onboarding screen.
     *
     * @param screen The screen to navigate to.
     * @param onboarding Indicates whether this navigation is part of the onboarding process.
     */
    fun navigateToScreen(screen: OnboardingStep, onboarding: Boolean) {
        // Sets the screen and the onboarding flag together with the Step26 event, so both
        // reach collectors in one change.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step26, screen = screen, onboarding = onboarding) }
    }

    /**
     * Replaces the whole state with a fresh one that only holds the given screen.
     */
    fun setScreen(screen: OnboardingStep) {
        // This also drops the loaded torreFen and every value already entered, because they
        // return to the SignUpState defaults.
        stateFlow.update { SignUpState(screen = screen) }
    }

    /**
     * Clears the current onboarding screen and the onboarding flag.
     */
    fun clearScreen() {
        stateFlow.update {
            // Only the step, the screen and the onboarding flag are reset. The entered data stays.
            it.copy(eventName = OnboardingScreen.Step16, screen = OnboardingStep.None, onboarding = false)
        }
    }

    fun setAgreedToTerms(value: Boolean) {
        // checkButton is stored here, but submitUserCreation always sends agreedToTerms = true
        // whatever this value is.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step02, checkButton = value) }
    }

    /**
     * Sets the phone number in the view model for use during the sign up flow.
     *
     * @param number: String
     */
    fun setPhoneNumber(number: String) {
        // PhoneNumberChecked tells the UI the number changed. The number is only sent to the backend
        // when a code is requested.
        stateFlow.update { it.copy(eventName = OnboardingScreen.PhoneNumberChecked, phoneNumber = number) }
    }

    fun setOnboarding(value: Boolean) {
        // Changes only the flag and the Idle step.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step16, onboarding = value) }
    }

    /**
     * Clears the entered birth date values from the state.
     */
    fun clearBirthDate() {
        // Both forms of the date are cleared together, so they cannot disagree with each other.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step16, birthDate = "", birthDateUi = "") }
    }

    fun clearInputs() {
        // Clears the first and last name only. Their error ids stay as they are.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step16, firstName = "", lastName = "") }
    }

    fun goForward() {
        // Forward and Back are plain navigation signals. No data changes.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step35) }
    }

    fun goBack() {
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step16) }
    }

    /**
     * Sets the current sign-up mode, such as sign-in or sign-up flow.
     *
     * @param mode An enum indicating the current auth mode.
     */
    fun setSignUpMode(mode: AuthStep) {
        // The mode is stored together with Idle so that no earlier step is replayed.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step16, firstScreenMode = mode) }
    }

    /**
     * Sets the user's gender in the onboarding flow.
     *
     * @param selectedGender The selected gender option.
     */
    fun setGender(selectedGender: Gender) {
        // gender.name, the enum constant name, is what submitUserCreation sends.
        stateFlow.update { it.copy(eventName = OnboardingScreen.Step10, gender = selectedGender) }
    }

    /**
     * Submits the final user data required to create an account.
     * Constructs a user object from the collected sign-up state values, then triggers the registration API call.
     */
    fun submitUserCreation() {
        // Assigned exactly once in one of the two branches below, which lets it be a val that the
        // launch block can use.
        val userForCreation: UserForCreation

        // Reads a single snapshot of the state, so all fields come from the same moment.
        stateFlow.value.apply {
            // isGoogleUser, set by loginWithGoogle or setAccountCreated, picks the DTO type.
            if (isGoogleUser) {
                val deviceData = DeviceInfoUtils.createDeviceInfo()
                val phoneNumberDto = PhoneNumberDto(
                    number = phoneNumber,
                    countryCode = "+$updatedCountryCode",
                    regionCode = updatedRegionCode
                )

                // signedUpReferralCode is the referral id in lower case, or null when it is
                // missing or empty.
                userForCreation = GoogleUserDTO(
                    firstName = firstName,
                    lastName = lastName,
                    username = username,
                    deviceInfo = deviceData,
                    email = email,
                    password = password,
                    gender = gender.name,
                    birthday = birthDate,
                    googleId = googleId,
                    ipAddressConsent = true,
                    parentalPermission = true,
                    phoneNumber = phoneNumberDto,
                    signedUpReferralCode = preferencesInteractor.referralId?.takeIf { it.isNotEmpty() }?.lowercase(),
                    optInEmailNotifications = true
                )
            } else {
                val deviceData = DeviceInfoUtils.createDeviceInfo()
                val phoneNumberDto = PhoneNumberDto(
                    number = phoneNumber,
                    countryCode = "+$updatedCountryCode",
                    regionCode = updatedRegionCode
                )

                // signedUpReferralCode is the lower-case referral id, with no check for an empty
                // value.
                userForCreation = CreateUserDto(
                    firstName = firstName,
                    lastName = lastName,
                    deviceInfo = deviceData,
                    email = email,
                    password = password,
                    gender = gender.name,
                    birthday = birthDate,
                    username = username,
                    ipAddressConsent = true,
                    parentalPermission = true,
                    phoneNumber = phoneNumberDto,
                    signedUpReferralCode = preferencesInteractor.referralId?.lowercase(),
                    optInEmailNotifications = true
                )
            }
        }

        // isGoogleUser is read again from the current state, not from the snapshot used to build
        // the DTO.
        viewModelScope.launch {
            // Errors become NetworkError. Every emitted item counts as success and starts the
            // delayed Step14 event with the DTO that was sent.
            createUserUseCase.createUser(
                isGoogle = stateFlow.value.isGoogleUser, creation = userForCreation
            ).catch { showNetworkError(error = it) }
                .collect {
                    // If the flow emits more than once, this runs for each emission, and each run
                    // tracks the referral events again.
                    onUserCreationSuccess(userForCreation)
                }
        }
    }
}
