/*
 * Runs the sign-in and password-reset screens by keeping one LoginResetState in uiState and
 * rewriting it with copies that carry a new event. Requests go out through apiClient,
 * userApiClient and loginSignUpHelper, and each reply is mapped to an event the screens can react
 * to. Reset and login calls read emailToLogIn from the current state, not from an argument. So
 * setEmail or a successful requestPasswordReset must run before verifyCode, sendNewPassword,
 * resendResetEmail or login(password). On a successful login the profile's locale and completion
 * flag are saved to preferences before the profile id is recorded.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.interactors.LoginSignUpHelper
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.app.db.entities.userProfile.UserAndPushAndInAppPreferences
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.ResetEmailDto
import com.selvatec.android.data.ResetPasswordDto
import com.selvatec.android.data.ValidateResetPasswordDto
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.network.ApiClient
import com.selvatec.android.network.UserApiClient
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.DeviceInfoUtils
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AuthViewModel(
    private val loginSignUpHelper: LoginSignUpHelper,
    private val apiClient: ApiClient,
    private val userApiClient: UserApiClient,
    private val requestsCachePreferences: RequestsCachePreferences,
    private val preferences: IPreferencesInteractor
) : ViewModel() {

    /**
     * Status codes matched against the second value of getApiNetworkMessageAndCode; login maps 423
     * and -2 to their own events and every other code to LoginFailed.
     */
    private val errorCodeBadRequest = 400
    private val errorCodeNetwork = -2
    private val errorCodeLocked = 423
    private val errorCodeInvalidInput = 400

    private var packageName: String = ""
    private var versionName: String = ""

    /**
     * Stores the lowercased country code as the locale, so a profile with "GB" saves "gb".
     */
    private fun saveUserLocale(profile: UserProfile) {
        val languageCode = profile.countryCode.lowercase()
        preferences.userLocale = languageCode
    }

    /**
     * Every public method writes here through updateState, and the latest eventName decides what
     * the screen does next.
     */
    val uiState = ViewState(LoginResetState())

    private val disposers = mutableListOf<() -> Unit>()

    fun resendResetEmail() {
        requestPasswordReset(uiState.stateCurrentValue.emailToLogIn)
    }

    /**
     * Loading is set first, then replaced by the outcome; an empty or whitespace-only address gets
     * EmailNotFound with no request sent.
     */
    fun requestPasswordReset(email: String) {
        showLoading()
        if (email.isEmpty() || email.isBlank()) {
            uiState.updateState {
                it.copy(eventName = ResetEvent.EmailNotFound)
            }
        } else {
            apiClient
                .resetEmail(ResetEmailDto(email))
                .scheduleIOUI()
                .subscribe({
                    // The email is stored only on success, which is what resendResetEmail and the
                    // later reset steps read.
                    uiState.updateState {
                        it.copy(
                            eventName = ResetEvent.ResetEmailSent,
                            emailToLogIn = email
                        )
                    }
                    // The sent event is followed at once by Idle, while emailToLogIn stays in the
                    // state.
                    clearEvent()
                }, {
                    // Code 390 gets its own NewCodeRequired event; any other failure, including
                    // one with no code, becomes EmailNotFound.
                    if (it.getApiNetworkMessageAndCode().second == 390) {
                        uiState.updateState {
                            it.copy(
                                eventName = ResetEvent.NewCodeRequired
                            )
                        }
                    } else {
                        uiState.updateState {
                            it.copy(
                                eventName = ResetEvent.EmailNotFound
                            )
                        }
                    }
                    clearEvent()
                }).also { d -> disposers.add { d.dispose() } }

        }
    }

    fun sendNewPassword(newPass: String) {
        showLoading()
        // The stored email is sent with the new password, so it must already be set by an earlier
        // reset step.
        apiClient
            .sendResetPassword(ResetPasswordDto(uiState.stateCurrentValue.emailToLogIn, newPass))
            .scheduleIOUI()
            .subscribe({
                uiState.updateState {
                    it.copy(eventName = ResetEvent.PasswordReset)
                }
            }, {
                // Idle is set before the error event here, so the error remains the latest event,
                // unlike the success path.
                clearEvent()
                // A 400 reply is shown as an invalid code, not as a general reset error.
                if (it.getApiNetworkMessageAndCode().second == errorCodeInvalidInput) {
                    uiState.updateState {
                        it.copy(
                            eventName = ResetEvent.InvalidCode
                        )
                    }
                } else {
                    uiState.updateState {
                        it.copy(
                            eventName = ResetEvent.ResetPasswordError
                        )
                    }
                }
            }).also { d -> disposers.add { d.dispose() } }
    }

    fun clearNavigation() {
        uiState.updateState {
            it.copy(eventName = ResetEvent.NavigationCleared)
        }
    }

    fun setEmail(email: String) {
        uiState.updateState {
            it.copy(emailToLogIn = email, eventName = ResetEvent.EmailFound)
        }
    }

    fun setCurrentScreen(currentScreen: AuthScreen) {
        uiState.updateState {
            it.copy(
                currentScreen = currentScreen,
                eventName = ResetEvent.ScreenChanged
            )
        }
    }

    /**
     * Only stores the values; nothing else in this class reads them.
     */
    fun setAppInfo(version: String, packagename: String) {
        packageName = packagename
        versionName = version
    }

    fun pushScreen(currentScreen: AuthScreen) {
        uiState.updateState {
            it.copy(
                currentScreen = currentScreen,
                eventName = ResetEvent.PushScreen
            )
        }
    }

    fun popScreen(currentScreen: AuthScreen) {
        uiState.updateState {
            it.copy(
                currentScreen = currentScreen,
                eventName = ResetEvent.PopScreen
            )
        }
    }

    fun showLoading() {
        uiState.updateState {
            it.copy(eventName = ResetEvent.Loading)
        }
    }

    fun setUserId(id: String) {
        uiState.updateState { it.copy(profileId = id, eventName = ResetEvent.LoginSucceeded) }
    }

    fun observeAppStarted() {
        viewModelScope.launch {
            // Unit is emitted only after appStarted returns without throwing, and catch drops any
            // failure without emitting.
            flow {
                userApiClient.appStarted()
                emit(Unit)
            }
            .catch { e -> }
            .collect {
                // Runs only after appStarted succeeded, so a failed call leaves this preference
                // unsaved.
                requestsCachePreferences.saveNotificationsAppStarted()
            }
        }
    }

    fun verifyCode(code: String) {
        showLoading()
        // Checks the code against the stored email.
        apiClient.checkCode(
            ValidateResetPasswordDto(
                uiState.stateCurrentValue.emailToLogIn,
                code
            )
        ).scheduleIOUI().subscribe({
            // The entered code is kept in the state on both outcomes, so the code field keeps its
            // value after a failure.
            uiState.updateState { it.copy(
                resetCode = code,
                eventName = ResetEvent.CodeVerified,
            ) }
            clearEvent()
        }, { e ->
            uiState.updateState {
                it.copy(
                    resetCode = code,
                    eventName = ResetEvent.InvalidCode
                )
            }
            clearEvent()
        }).also { d -> disposers.add { d.dispose() } }
    }

    fun setEventToNone() {
        uiState.updateState {
            it.copy(eventName = ResetEvent.None)
        }
    }

    fun clearError() {
        uiState.updateState {
            // Builds a fresh default state instead of copying, so the email, code, profile id and
            // screen are all reset along with the event.
            LoginResetState().copy(eventName = ResetEvent.ReturnToLoginEmail)
        }
    }

    fun setCode(code: String) {
        uiState.updateState { it.copy(resetCode = code, eventName = ResetEvent.CodeEntered) }
    }

    fun clearEvent() {
        uiState.updateState { it.copy(eventName = ResetEvent.Idle) }
    }

    fun login(password: String) {
        // Uses the stored email, so setEmail must have run first.
        login(email = uiState.stateCurrentValue.emailToLogIn, password = password)
    }

    private fun login(email: String, password: String) {
        showLoading()
        // The flow runs on the IO dispatcher, so state updates made here come from that thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loginSignUpHelper.login(email, password)
                    .catch {
                        // Errors map to events: 423 gives AccountLocked, -2 gives NetworkError,
                        // and 400 or any other code gives LoginFailed.
                        when (it.getApiNetworkMessageAndCode().second) {
                            errorCodeLocked -> {
                                uiState.updateState { it.copy(eventName = ResetEvent.AccountLocked) }
                            }
                            errorCodeNetwork -> {
                                uiState.updateState { it.copy(eventName = ResetEvent.NetworkError) }
                            }
                            errorCodeBadRequest -> {
                                uiState.updateState { it.copy(eventName = ResetEvent.LoginFailed) }
                            }
                            else -> {
                                uiState.updateState { it.copy(eventName = ResetEvent.LoginFailed) }
                            }
                        }
                    }
                    .collect {
                        // Only a Success whose data holds a user has any effect; a Success with
                        // null data leaves the Loading event in place.
                        if (it is Resource.Success<*>) {
                            (it.data as? UserAndPushAndInAppPreferences)?.user?.let {
                                saveUserLocale(it)
                                preferences.isUserCompleted = it.profileCompleted
                                DeviceInfoUtils.updateDeviceInfo()
                                // Setting the id last makes LoginSucceeded the final event, after the
                                // locale, the completion flag and the device info are saved.
                                setUserId(it.id)
                            }
                        }
                        // A Loading emission sets the Loading event again, so several Loading
                        // emissions are harmless.
                        if (it is Resource.Loading<*>) {
                            showLoading()
                        }
                    }
            } catch (ex: java.lang.Exception) {  }
        }
    }

    override fun onCleared() {
        disposers.forEach { it() }
        disposers.clear()
        super.onCleared()
    }
}
