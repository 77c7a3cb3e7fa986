/*
 * Drives an OTP verification screen: public methods request a code by email or text, check a
 * submitted code, or save a new email, and each outcome is written into a single OtpState held in
 * a MutableStateFlow. Success handlers set an OtpEvents value plus navigation fields. Error
 * handlers set VerificationError with an errorCode taken from getApiNetworkMessageAndCode.
 * setEventToNone clears the event once it has been handled. Profile data comes through the
 * IGetProfile delegate, which is started in init and later read when a new email is saved locally.
 */
package com.selvatec.android.ui.otpVerification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.data.EmailDto
import com.selvatec.android.data.NewEmailDto
import com.selvatec.android.data.TotpCodeDto
import com.selvatec.android.extension.httpCall
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.ui.otpVerification.useCases.AskForEmalVerificartionUseCase
import com.selvatec.android.ui.otpVerification.useCases.SaveNewEmailUseCase
import com.selvatec.android.ui.otpVerification.useCases.SendTextOtpUseCase
import com.selvatec.android.ui.otpVerification.useCases.VeriftyDTO
import com.selvatec.android.ui.otpVerification.useCases.VerifyOtpUseCase
import com.selvatec.android.utils.OTPTimestampHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtpViewModel(
    private val getProfileImpl: GetProfileImpl,
    val saveProfileUseCase: SaveProfileUseCase,
    private val askForEmalVerificartionUseCase: AskForEmalVerificartionUseCase,
    private val sendTextOtpUseCase: SendTextOtpUseCase,
    private val verifyOtpUseCase: VerifyOtpUseCase,
    private val saveNewEmailUseCass: SaveNewEmailUseCase,
) : ViewModel(), IGetProfile by getProfileImpl {

    private var goToDestination: String = ""

    /**
     * Set by setOTPScreen. It picks which OTPTimestampHelper initializer invalidateTimeStamp runs,
     * and a null or unlisted name runs none.
     */
    private var screen: String? = null

    /**
     * Every handler copies the current state, so fields it does not name, such as method,
     * goToScreen or errorCode, keep their earlier values.
     */
    private val _state: MutableStateFlow<OtpState> = MutableStateFlow(OtpState())
    val state: StateFlow<OtpState> = _state

    init {
        // Starts the delegated profile load in viewModelScope with an empty callback.
        // onSaveNewEmailSuccess later reads the loaded profile through _myProfile.
        getProfileImpl.invoke(viewModelScope) { }
    }

    private fun invalidateTimeStamp() {
        when (screen) {
            "EditNumber" -> OTPTimestampHelper.setInitializeOTPPhone()
            "EditEmail" -> OTPTimestampHelper.setInitializeOTPEmail()
            "PaypalConnect" -> OTPTimestampHelper.setInitializeOTPPaypalConnect()
            "GoogleAccountConnect" -> OTPTimestampHelper.setInitializeOTPGoogleAccountConnect()
            "DeleteAccount" -> OTPTimestampHelper.setInitializeOTPDeleteAccount()
            "EditSetPassword" -> OTPTimestampHelper.setInitializeOTPEditSetPassword()
            "WalletPayMeNow" -> OTPTimestampHelper.setInitializeOTPWalletPayMeNow()
            "GoogleAccountPassword" -> OTPTimestampHelper.setInitializeOTPGoogleAccountPassword()
        }
    }

    private fun onSaveNewEmailError(error: Throwable) {
        setEventToNone()
        _state.update { state -> state.copy(event = OtpEvents.VerificationError,navigate = false, errorCode = error.getApiNetworkMessageAndCode()!!.second ) }
    }

    private fun onSaveNewEmailSuccess(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                // Only the email of the cached profile is replaced. If no profile data is loaded
                // yet, the !! throws inside the flow builder, and catch absorbs it like a failed
                // save.
                val profile = _myProfile.value.data!!.copy(emailAddress = email)
                saveProfileUseCase.invoke(profile)
                emit(Unit)
            }.catch {
                // a failed local profile update is ignored
            }.collectLatest {
                // Reached only when saveProfileUseCase returns. After an absorbed failure,
                // OtpFinished is never posted and the event keeps its previous value.
                _state.update { state -> state.copy(event = OtpEvents.OtpFinished) }
            }
        }
    }

    private fun onSendEmailOtpSuccess(method: String) {
        // On the email path, navigate becomes true with OtpNavigationEmail and goToDestination is
        // left unchanged.
        _state.update { state -> state.copy(event = OtpEvents.OtpNavigationEmail, navigate = true, method = method) }
    }

    private fun onSendOtpEmailError(error: Throwable) {
        _state.update { state -> state.copy(event = OtpEvents.VerificationError, errorCode = error.getApiNetworkMessageAndCode()!!.second) }
    }

    private fun onSendOtpError(error: Throwable) {
        // A non-null message yields the fixed errorCode -3, for example a message with code 401
        // still stores -3. Only when the pair is present and its message is null does the code
        // come from the pair, through onSendOtpEmailError; a missing pair also stores -3.
        val apiError = error.getApiNetworkMessageAndCode()
        when {
            apiError != null && apiError.first == null -> onSendOtpEmailError(error)
            else -> _state.update { state -> state.copy(event = OtpEvents.VerificationError,errorCode = -3) }
        }
    }

    private fun onSendOtpSuccess(method: String, goToScreen: String) {
        _state.update { state -> state.copy(event = OtpEvents.OtpNavigationText, navigate = true, method = method) }
        goToDestination = goToScreen
    }

    private fun onVerifyOtpError(error: Throwable) {
        setEventToNone()
        // Same steps as the save-email error path, except the second value is converted with toInt
        // before it is stored.
        _state.update { state -> state.copy(event = OtpEvents.VerificationError,navigate = false, errorCode = error.getApiNetworkMessageAndCode()!!.second.toInt()) }
    }

    private fun onVerifyOtpSuccss(goToScreen: String) {
        // Records goToScreen in the state alongside OtpFinished, with navigate false.
        invalidateTimeStamp()
        _state.update { state ->
            state.copy(
                event = OtpEvents.OtpFinished,
                navigate = false,
                destination = goToScreen,
            )
        }
    }

    fun saveNewEmail(email: String, otpCode: TotpCodeDto) {
        httpCall {
            // The use case runs inside the flow builder, so onSaveNewEmailSuccess runs
            // only after the call returns.
            flow {
                saveNewEmailUseCass.invoke(NewEmailDto(email, otpCode.totpCode))
                emit(Unit)
            }
                .catch {
                    onSaveNewEmailError(it)
                }
                .collect {
                    onSaveNewEmailSuccess(email)
                }
        }
    }

    fun sendOtpEmail(email: String, method: String) {
        httpCall {
            flow {
                askForEmalVerificartionUseCase.invoke(EmailDto(email))
                emit(Unit)
            }
                .catch {
                    onSendOtpEmailError(it)
                }
                .collectLatest {
                    onSendEmailOtpSuccess(method)
                }
        }
    }

    fun sendOtpText(goToScreen: String, method: String) {
        httpCall {
            // goToScreen is the argument of the use case. On success it is also stored in
            // goToDestination.
            flow {
                sendTextOtpUseCase.invoke(goToScreen)
                emit(Unit)
            }
                .catch {
                    onSendOtpError(it)
                }
                .collectLatest {
                    onSendOtpSuccess(method, goToScreen)
                }
        }
    }

    /**
     * Only event changes, so navigate, method and errorCode stay as last set.
     */
    fun setEventToNone() {
        _state.update { state ->
            state.copy(event = OtpEvents.None)
        }
    }

    fun verifyOtp(goToScreen: String, otpCode: TotpCodeDto) {
        httpCall {
            flow {
                // The use case call runs inside the flow builder, so a thrown error reaches catch
                // and onVerifyOtpError, and emit is reached only when the call returns.
                verifyOtpUseCase.invoke(VeriftyDTO(goToScreen, otpCode))

                emit(Unit)
            }
                .catch {
                    onVerifyOtpError(it)
                }
                .collectLatest {
                    onVerifyOtpSuccss(goToScreen)
                }
        }
    }


    fun setOTPScreen(screen: String) {
        this.screen = screen
    }
}
