/*
 * Drives a PayPal connection screen by setting or removing the user's PayPal email through
 * use-case flows and reporting each outcome in the event field of one shared UI state. Each
 * operation first posts a progress event, then runs on the IO dispatcher and turns a flow failure
 * into an error event. On success it updates the stored email in preferences, copies the change
 * into the delegated profile, saves that profile and posts Connected or Deleted. The screen calls
 * setEventNone after handling an event.
 */
package com.mirerio.settings.paypal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mirerio.settings.useCases.DeletePaypalEmailUseCase
import com.mirerio.settings.useCases.SetPaypalEmailUseCase
import com.selvatec.android.app.commonUseCases.myProfileUseCases.SaveProfileUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PayPalViewModel constructor(
    private val getProfileImpl: GetProfileImpl,

    private val saveProfileUseCase: SaveProfileUseCase,

    private val preferences: IPreferencesInteractor,

    private val deletePaypalEmailUseCase: DeletePaypalEmailUseCase,

    private val setPaypalEmailUseCase: SetPaypalEmailUseCase
) : ViewModel(), IGetProfile by getProfileImpl {

    val _uiState: ViewState<PayPalUiState> = ViewState(
        PayPalUiState()
    )

    init {
        // The empty callback ignores the result, so later steps read the profile only from
        // _myProfile.
        getProfileImpl.invoke(viewModelScope) { }
    }

    val influencerID: String
        get() = preferences.influencerId ?: ""

    fun setPayPalEmail(influencerId: String) {
        _uiState.updateState { it.copy(event = PayPalEvents.ShowProgress) }

        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            setPaypalEmailUseCase(influencerId)
                .catch {
                    _uiState.updateState { it.copy(event = PayPalEvents.Error) }
                }
                .collect { setPaypalResponse ->
                    setPaypalResponse.payPalEmail?.let { payPalEmail ->
                        preferences.payPalEmail = payPalEmail

                        // The save and the Connected event happen only when the profile already
                        // has data; the email is stored in preferences regardless.
                        _myProfile.value.data?.let { profile ->
                            viewModelScope.launch {
                                val updatedProfile = profile.copy(paypalEmail = payPalEmail)

                                flow {
                                    saveProfileUseCase.invoke(updatedProfile)
                                    emit(Unit)
                                }.collectLatest {
                                    _uiState.updateState { it.copy(event = PayPalEvents.Connected) }
                                }
                            }
                        }
                    }
                    // Runs for every response, even one without an email; Connected is posted from
                    // the nested coroutine and may land after this None.
                    _uiState.updateState { it.copy(event = PayPalEvents.None) }
                }
        }
    }

    fun deletePayPalEmail() {
        _uiState.updateState { it.copy(event = PayPalEvents.ShowProgress) }

        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            deletePaypalEmailUseCase()
                .catch {
                    _uiState.updateState { it.copy(event = PayPalEvents.Error) }
                }
                .collect {
                    // Without profile data the stored email is cleared and Deleted is posted
                    // without saving a profile.
                    _myProfile.value.data?.let { profile ->
                        viewModelScope.launch {
                            // String() is empty, which clears the email in the saved profile.
                            val updatedProfile = profile.copy(paypalEmail = String())

                            flow {
                                saveProfileUseCase.invoke(updatedProfile)
                                emit(Unit)
                            }.collectLatest {
                                // Unlike setPayPalEmail, preferences change only after the profile
                                // save completes.
                                preferences.payPalEmail = null
                                _uiState.updateState { it.copy(event = PayPalEvents.Deleted) }
                            }
                        }
                    } ?: run {
                        preferences.payPalEmail = null
                        _uiState.updateState { it.copy(event = PayPalEvents.Deleted) }
                    }
                }
        }
    }

    fun bottomSheetDismissing() {
        _uiState.updateState { it.copy(event = PayPalEvents.BottomSheedDismissing) }
    }

    /**
     * Clears a handled event so that it is not acted on again.
     */
    fun setEventNone() {
        _uiState.updateState { it.copy(event = PayPalEvents.None) }
    }
}
