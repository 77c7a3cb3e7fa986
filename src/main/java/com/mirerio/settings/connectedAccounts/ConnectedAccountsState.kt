/*
 * Every field has a default, so ConnectedAccountsState() starts with no event and nothing linked.
 */
package com.mirerio.settings.connectedAccounts

data class ConnectedAccountsState(
    val events: ConnectedAccountEvents = ConnectedAccountEvents.None,


    val isPasswordSet: Boolean = false,
    val isGoogleConnected: Boolean = false,
    val isAppleConnected: Boolean = false


)
