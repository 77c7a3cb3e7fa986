/*
 * Defines the one-off outcomes the connected-accounts screen can report: general results plus
 * Google link and unlink results.
 */
package com.mirerio.settings.connectedAccounts

import com.selvatec.android.utils.BaseEvent

sealed class ConnectedAccountEvents : BaseEvent {
    object Error : ConnectedAccountEvents()
    /**
     * None is the event held by a fresh ConnectedAccountsState.
     */
    object None : ConnectedAccountEvents()
    object Success : ConnectedAccountEvents()

    object GoogleConnected : ConnectedAccountEvents()
    object GoogleCouldNotConnect : ConnectedAccountEvents()
    object GoogleDisconnected : ConnectedAccountEvents()


}
