/*
 * Runs the Google disconnect on request, reporting the outcome through one shared view state.
 * Creation first invokes the delegated profile implementation with the view model's scope. Each
 * request passes the password to the disconnect use case and records an Error or Success event.
 */
package com.mirerio.settings.connectedAccounts.disconnectAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mirerio.settings.connectedAccounts.useCases.DisconnectGoogleUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class DisconnectAccountViewModel(
    private val getProfileImpl: GetProfileImpl,
    val disconnectGoogle: DisconnectGoogleUseCase
) : ViewModel(), IGetProfile by getProfileImpl {

    val state = ViewState(DisconnectAccountState())

    init {
        getProfileImpl(viewModelScope) { }
    }

    fun sendRequestToDisconnectGoogle(pass: String) {
        viewModelScope.launch {

            // The call sits inside a flow so that anything it throws reaches catch as Error. Unit
            // is emitted only after the call returns, so Success follows only a completed
            // disconnect.
            flow {
                disconnectGoogle(pass)
                emit(Unit)
            }.catch {
                state.updateState { it.copy(DisconnectAccountEvent.Error) }
            }.collectLatest {
                state.updateState { it.copy(DisconnectAccountEvent.Success) }
            }

        }
    }
}
