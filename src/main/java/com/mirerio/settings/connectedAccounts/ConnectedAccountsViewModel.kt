/*
 * Keeps the connected-accounts UI state in a ViewState and updates it from use cases. It fetches
 * whether a password is set and which providers are linked, links a Google account from a token,
 * and marks Google as disconnected only in local state. Each update also sets a one-shot event
 * next to the flags, and setEventNone clears that event afterwards.
 */
package com.mirerio.settings.connectedAccounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mirerio.settings.connectedAccounts.useCases.ConnectGoogleUseCase
import com.mirerio.settings.connectedAccounts.useCases.IsPasswordSetUseCase
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ConnectedAccountsViewModel(
    val isPasswordSetUseCase: IsPasswordSetUseCase,
    val connectGoogleUseCase: ConnectGoogleUseCase,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
) : ViewModel() {
    val state = ViewState(ConnectedAccountsState())

    fun checkIfPasswordIsSet() {
        viewModelScope.launch {
            // A pending invalidation flag forces a network fetch. A null or false flag reads from
            // cache.
            val networkPolicy = if (preferencesCacheInteractor.invalidateIsPasswordSet == true) {
                NetworkPolicy.Network
            } else {
                NetworkPolicy.Cache
            }
            isPasswordSetUseCase.invoke(networkPolicy)
                .catch {
                    state.updateState { cur ->
                        cur.copy(
                            events = ConnectedAccountEvents.Error,
                            isPasswordSet = false,
                            isGoogleConnected = false,
                            isAppleConnected = false,
                        )
                    }
                }
                .collect {
                    // The flag is cleared only after a value arrives, so a failed fetch goes to
                    // the network again on the next call.
                    if (preferencesCacheInteractor.invalidateIsPasswordSet == true) {
                        preferencesCacheInteractor.invalidateIsPasswordSet = false
                    }
                    // Each flag falls back to false when the result has no data.
                    state.updateState { cur ->
                        cur.copy(
                            events = ConnectedAccountEvents.Success,
                            isPasswordSet = it.data?.isPasswordSet ?: false,
                            isGoogleConnected = it.data?.isGoogleConnected ?: false,
                            isAppleConnected = it.data?.isAppleConnected ?: false,
                        )
                    }
                }
        }
    }

    fun connectGoogleAcount(token: String?) {
        // A null token does nothing: no coroutine is started and the state is unchanged.
        token?.let {
            viewModelScope.launch {
                // Wrapping the call in a flow lets catch turn a thrown exception into
                // GoogleCouldNotConnect. The emit runs only if the call returns normally.
                flow {
                    connectGoogleUseCase.invoke(token)
                    emit(Unit)
                }.catch {
                    state.updateState {
                        it.copy(
                            events = ConnectedAccountEvents.GoogleCouldNotConnect,
                            isGoogleConnected = false,
                        )
                    }
                }.collectLatest {
                    state.updateState {
                        it.copy(
                            events = ConnectedAccountEvents.GoogleConnected,
                            isGoogleConnected = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * Only local state changes here; no use case is called.
     */
    fun sendDisconnectEvent() {
        state.updateState {
            it.copy(
                events = ConnectedAccountEvents.GoogleDisconnected,
                isGoogleConnected = false,
            )
        }
    }

    /**
     * Resets the event and keeps all the flags as they are.
     */
    fun setEventNone() {
        state.updateState {
            it.copy(
                events = ConnectedAccountEvents.None,
            )
        }
    }
}
