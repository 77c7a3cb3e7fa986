/*
 * Carries error messages as strings from senders to a lifecycle-bound listener through a channel
 * read as a flow. Throwables are reduced to the message part of their network message-and-code
 * pair before sending, and each received message goes to the toast callback on the main
 * dispatcher.
 */
package com.selvatec.android.ui.components.topToast.ErrorToastDelegation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.LifecycleOwner
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.network.getApiNetworkMessageAndCode

class ErrorStringToastImpl : IErrorToastDelegation<String> {
    /**
     * Channel() with no capacity is a rendezvous channel, so sendError suspends until the listener
     * receives the message rather than dropping it.
     */
    override val _errorState: Channel<String> = Channel()
    override val errorsToShow: Flow<String> = _errorState.receiveAsFlow()

    override fun listenToErrors(
        viewLifecycleOwner: LifecycleOwner,
        toastActions: (error: String) -> Unit
    ) {
        errorsToShow.subscribeToStateG(viewLifecycleOwner) { error ->
            CoroutineScope(Dispatchers.Main).launch {
                toastActions(error)
            }
        }
    }

    override suspend fun sendError(error: Throwable) {
        val result = error.getApiNetworkMessageAndCode()
        _errorState.send(result.first)
    }

    override suspend fun sendError(error: String) {
        _errorState.send(error)
    }
}
